/*
 * Parses val as a double into the shared numericValue, where a later step of the chart reader can
 * pick it up.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class NumericValueHandler3 extends XmlElementHandler
{
    final ChartReader3 context;

    NumericValueHandler3(ChartReader3 reader)
    {
        super(reader);
        this.context = reader;
    }

    @Override
    public void startElement(String name, Attributes attributes)
            throws SAXException
    {
        double t = 0.0D;

        try
        {
            t = Double.parseDouble(attributes.getValue("val"));
        }
        catch (NumberFormatException e)
        {
            // A non-numeric val is logged and skipped, so numericValue keeps whatever the previous
            // element left there.
            DebugLog.logException(LogCategory.CALC, e.getMessage(), e);
            return;
        }
        
        this.context.context.numericValue = t;
    }
}
