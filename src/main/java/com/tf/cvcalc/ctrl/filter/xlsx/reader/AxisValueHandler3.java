package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;

class AxisValueHandler3 extends XmlElementHandler
{

    AxisValueHandler3(ChartReader3 chartreader)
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
            DebugLog.logError(LogCategory.CALC, numberformatexception.getMessage(), numberformatexception);
            return;
        }
        if(context.getGrandparentName().equals("catAx") || context.getGrandparentName().equals("dateAx"))
        {
            context.chartDoc.getAxisGroup((int)context.context.axisGroupIndex).getCategoryAxis().getTimeUnit().setMinimum((int)d);
            context.chartDoc.getAxisGroup((int)context.context.axisGroupIndex).getCategoryAxis().getTimeUnit().setAutoMinimum(false);
        } else
        if(context.getGrandparentName().equals("valAx"))
        {
            context.chartDoc.getAxisGroup((int)context.context.axisGroupIndex).getValueAxis().getValueRange().setMinimum(d);
            context.chartDoc.getAxisGroup((int)context.context.axisGroupIndex).getValueAxis().getValueRange().setAutoMinimum(false);
        } else
        if(context.getGrandparentName().equals("serAx"))
        {
            return;
        }
    }

    final ChartReader3 context;

}
