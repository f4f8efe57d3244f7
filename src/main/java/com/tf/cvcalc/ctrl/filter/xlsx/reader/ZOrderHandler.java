package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;

class ZOrderHandler extends XmlElementHandler
{

    ZOrderHandler(ChartReader3 chartreader)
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
            context.context.perspective = Short.parseShort(attributes.getValue("val"));
            context.context.perspectiveSet = true;
        }
        catch(NumberFormatException numberformatexception)
        {
            DebugLog.logError(LogCategory.CALC, numberformatexception.getMessage(), numberformatexception);
            return;
        }
    }

    final ChartReader3 context;

}
