package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.ChartGroup;
import com.tf.cvcalc.doc.chart.ChartAxisGroup;
import com.tf.cvcalc.doc.chart.rec.AxisRecord;
import com.tf.cvcalc.doc.chart.rec.InvertIfNegativeRecord;
import com.tf.cvcalc.doc.chart.rec.charttype.PieChartType;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ChartTypeHandler extends XmlElementHandler
{

    ChartTypeHandler(ChartReader3 ctx)
    {
        super(ctx);
        context = ctx;
    }

    @Override
    public void startElement(String s, Attributes attributes)
        throws SAXException
    {
        context.context.matchChartType((byte)8, null);
        ChartGroup chartGroup = new ChartGroup(context.chartDoc);
        chartGroup.getChartFormat().setDrawingOrder(context.context.chartGroupIndex);
        chartGroup.setChartType(new PieChartType());
        chartGroup.setGroupType((byte)8);
        ChartAxisGroup grp2 = new ChartAxisGroup(context.chartDoc);
        AxisRecord r = new AxisRecord();
        grp2.setAxisRecord(r);
        chartGroup.setAxisGroup(grp2);
        chartGroup.getAxisGroup().setInvertIfNegative(new InvertIfNegativeRecord());
        context.chartDoc.getAxisGroup(context.context.axisGroupIndex).addChartGroup(chartGroup);
    }

    @Override
    public void endElement(String s)
        throws SAXException
    {
        context.context.chartGroupIndex++;
    }

    final ChartReader3 context;

    /* synthetic */
    ChartTypeHandler(ChartReader3 chartreader3, ChartHelper charthelper)
    {
        this(chartreader3);
    }
}
