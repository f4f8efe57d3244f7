/*
 * Reads an axis value from the element's val attribute and stores it as the explicit minimum of an
 * axis of the current chart. The element's grandparent chooses the axis: the category axis time
 * unit for catAx and dateAx, or the value axis range for valAx. The chart is found through the
 * shared chart index in the reader's context.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;

class AxisValueHandler3 extends XmlElementHandler
{

    // The reader registers it by its own type (the private constructor's accessor).
    AxisValueHandler3(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private AxisValueHandler3(ChartReader3 chartreader)
    {
        super(chartreader);
        context = chartreader;
    }

    @Override
    public void startElement(String s, Attributes attributes)
        throws SAXException
    {
        double d = 0.0D;
        try
        {
            d = Double.parseDouble(attributes.getValue("val"));
        }
        catch(NumberFormatException numberformatexception)
        {
            // A value that is not a number is logged and leaves every axis untouched.
            DebugLog.error(LogCategory.CALC, numberformatexception.getMessage(), numberformatexception);
            return;
        }
        if(context.getGrandparentName().equals("catAx") || context.getGrandparentName().equals("dateAx"))
        {
            // The category minimum is truncated to an int, so 3.7 becomes 3.
            context.chartDoc.getChartDocument((int)context.context.chartIndex).getCategoryAxis().getTimeUnit().setMinimum((int)d);
            context.chartDoc.getChartDocument((int)context.context.chartIndex).getCategoryAxis().getTimeUnit().setAutoMinimum(false);
        } else
        if(context.getGrandparentName().equals("valAx"))
        {
            context.chartDoc.getChartDocument((int)context.context.chartIndex).getValueAxis().getValueRange().setMinimum(d);
            context.chartDoc.getChartDocument((int)context.context.chartIndex).getValueAxis().getValueRange().setAutoMinimum(false);
        } else
        if(context.getGrandparentName().equals("serAx"))
        {
            // Series axes, and any grandparent not matched above, take no value.
            return;
        }
    }

    final ChartReader3 context;

}
