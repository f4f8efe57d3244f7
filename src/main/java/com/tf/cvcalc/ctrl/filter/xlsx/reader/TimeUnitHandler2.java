package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.ChartAxisSettings;
import com.tf.cvcalc.doc.chart.rec.TimeUnitRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class TimeUnitHandler2 extends XmlElementHandler
{

    TimeUnitHandler2(ChartReader3 ctx)
    {
        super(ctx);
        context = ctx;
    }

    @Override
    public void startElement(String s, Attributes attributes)
        throws SAXException
    {
        String val = attributes.getValue("val");
        short timeUnit = 0;
        if(val != null && !val.equals("days"))
            if(val.equals("months"))
                timeUnit = 1;
            else
            if(val.equals("years"))
                timeUnit = 2;
        ChartAxisSettings axis = context.chartDoc.getAxisGroup(context.context.axisGroupIndex).getCategoryAxis();
        if(axis == null)
            return;
        if(axis.getTimeUnit() == null)
            axis.setTimeUnit(new TimeUnitRecord());
        axis.getTimeUnit().setMajorUnit(timeUnit);
    }

    final ChartReader3 context;

    /* synthetic */
    TimeUnitHandler2(ChartReader3 chartreader3, ChartHelper charthelper)
    {
        this(chartreader3);
    }
}
