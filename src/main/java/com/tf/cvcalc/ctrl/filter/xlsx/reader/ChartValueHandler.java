/*
 * Parses a short val attribute into the chart reader's shared value and sets hasValue, so later
 * code can tell a parsed value from one never supplied.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ChartValueHandler extends XmlElementHandler
{

    // The reader registers it by its own type (the private constructor's accessor).
    ChartValueHandler(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private ChartValueHandler(ChartReader3 ctx)
    {
        super(ctx);
        context = ctx;
    }

    @Override
    public void startElement(String s, Attributes attributes)
        throws SAXException
    {
        try
        {
            // hasValue is set only after a successful parse. On missing, non-numeric or
            // out-of-range text, both fields keep their earlier values and the error is only
            // logged.
            context.context.value = Short.parseShort(attributes.getValue("val"));
            context.context.hasValue = true;
        }
        catch(NumberFormatException nfe)
        {
        	DebugLog.log(LogCategory.CALC, nfe.getMessage(), nfe);
        }
    }

    final ChartReader3 context;

    /* synthetic */
    ChartValueHandler(ChartReader3 chartreader3, ChartHelper charthelper)
    {
        this(chartreader3);
    }
}
