/*
 * Marks the end of chart parsing. The start of its element does nothing, and its end writes a
 * debug log entry saying chart parsing completed.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ChartEndHandler2 extends XmlElementHandler
{

    // The reader registers it by its own type (the private constructor's accessor).
    ChartEndHandler2(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private ChartEndHandler2(ChartReader3 chartreader)
    {
        super(chartreader);
        context = chartreader;
    }

    @Override
    public void startElement(String s, Attributes attributes)
        throws SAXException
    {
    }

    @Override
    public void endElement(String s)
        throws SAXException
    {
        // This only logs; no chart state changes when the element closes.
        DebugLog.debug(LogCategory.CALC, "breakpoint - chart parsing completed.");
    }

    final ChartReader3 context;

}
