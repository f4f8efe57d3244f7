/*
 * Starts a new chart group for a generic chart-type element. On start it sets the chart reader's
 * chart type to 8 and builds a group with a DefaultChartType, a fresh axis group holding a new
 * AxisRecord, and an invert-if-negative record, then appends it to the chart document at the
 * current axis index. On end it advances the shared chartGroupIndex, so the next group read gets
 * the next format index.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.ChartGroup;
import com.tf.cvcalc.doc.chart.ChartAxisGroup;
import com.tf.cvcalc.doc.chart.rec.AxisRecord;
import com.tf.cvcalc.doc.chart.rec.InvertIfNegativeRecord;
import com.tf.cvcalc.doc.chart.rec.charttype.DefaultChartType;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ChartTypeHandler extends XmlElementHandler
{

    // The reader registers it by its own type (the private constructor's accessor).
    ChartTypeHandler(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private ChartTypeHandler(ChartReader3 ctx)
    {
        super(ctx);
        context = ctx;
    }

    @Override
    public void startElement(String s, Attributes attributes)
        throws SAXException
    {
        context.context.setChartType((byte)8, null);
        ChartGroup chartGroup = new ChartGroup(context.chartDoc);
        // The format index is the value of chartGroupIndex before this element's endElement
        // increments it, so groups are numbered in the order their elements are read.
        chartGroup.getFormat().setIndex(context.context.chartGroupIndex);
        chartGroup.setChartType(new DefaultChartType());
        chartGroup.setGroupType((byte)8);
        ChartAxisGroup grp2 = new ChartAxisGroup(context.chartDoc);
        AxisRecord r = new AxisRecord();
        grp2.setAxis(r);
        chartGroup.setAxisGroup(grp2);
        chartGroup.getSeriesFormat().setInvertIfNegative(new InvertIfNegativeRecord());
        context.chartDoc.getChartDocument(context.context.axisIndex).addChartGroup(chartGroup);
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
