/*
 * Reads the z-order value of the chart being read from the val attribute into the shared context.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;

class ZOrderHandler extends XmlElementHandler
{

    // The reader registers it by its own type (the private constructor's accessor).
    ZOrderHandler(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private ZOrderHandler(ChartReader3 chartreader)
    {
        super(chartreader);
        context = chartreader;
    }

    @Override
    public void startElement(String s, Attributes attributes)
        throws SAXException
    {
        try
        {
            context.context.zOrder = Short.parseShort(attributes.getValue("val"));
            // zOrderSet is set only after the parse succeeds. A malformed val, or one outside the
            // short range such as 40000, is logged and leaves both fields as they were.
            context.context.zOrderSet = true;
        }
        catch(NumberFormatException numberformatexception)
        {
            DebugLog.error(LogCategory.CALC, numberformatexception.getMessage(), numberformatexception);
            return;
        }
    }

    final ChartReader3 context;

}
