/*
 * Applies a grouping value (stacked, percentStacked, clustered or anything else) to the most
 * recently added chart group of the chart document at the current axis index. The chart type name
 * held by the chart reader picks the branch, and with it the class the group's chart type is cast
 * to. Area and line charts (2-D or 3-D) and 2-D bar charts get stacked and percent flags, and 3-D
 * bar charts also set the clustered flag of the document's 3-D settings. A group whose chart type
 * matches that name must already have been added for the same axis index, or the cast fails.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.ChartDocument;
import com.tf.cvcalc.doc.chart.ChartGroup;
import com.tf.cvcalc.doc.chart.rec.charttype.AreaChartType;
import com.tf.cvcalc.doc.chart.rec.charttype.BarChartType;
import com.tf.cvcalc.doc.chart.rec.charttype.LineChartType;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ChartGroupingHandler extends XmlElementHandler
{

    // The reader registers it by its own type (the private constructor's accessor).
    ChartGroupingHandler(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private ChartGroupingHandler(ChartReader3 ctx)
    {
        super(ctx);
        context = ctx;
    }

    @Override
    public void startElement(String s, Attributes attributes)
        throws SAXException
    {
        // A missing attribute becomes the empty string, so the equals checks below fall through to
        // the unstacked branch instead of failing on null.
        String val = attributes.getValue("val");
        if(val == null)
            val = "";
        // axisIndex on the shared context chooses which of the chart's documents receives the
        // setting.
        ChartDocument chartDoc = context.chartDoc.getChartDocument(context.context.axisIndex);
        // The last group in the list is taken as the one being read; with no groups the index
        // would be -1, so a group has to exist before this element arrives.
        ChartGroup group = chartDoc.getChartGroup(chartDoc.getChartGroups().size() - 1);
        // A chart type name that matches none of the branches leaves the group untouched.
        if(context.getChartTypeName().equals("area3DChart") || context.getChartTypeName().equals("areaChart"))
        {
            if(val.equals("stacked"))
            {
                ((AreaChartType)group.getChartType()).setStacked(true);
                ((AreaChartType)group.getChartType()).setPercent(false);
                // Group type 7 is set only for the two stacked forms of area charts; the unstacked
                // form keeps whatever group type the group already had.
                group.setGroupType((byte)7);
            } else
            if(val.equals("percentStacked"))
            {
                ((AreaChartType)group.getChartType()).setStacked(true);
                ((AreaChartType)group.getChartType()).setPercent(true);
                group.setGroupType((byte)7);
            } else
            {
                ((AreaChartType)group.getChartType()).setStacked(false);
                ((AreaChartType)group.getChartType()).setPercent(false);
            }
        } else
        if(context.getChartTypeName().equals("line3DChart") || context.getChartTypeName().equals("lineChart"))
        {
            if(val.equals("stacked"))
            {
                ((LineChartType)group.getChartType()).setStacked(true);
                ((LineChartType)group.getChartType()).setPercent(false);
                // As with area charts, only the stacked forms set a group type, here 3, and the
                // unstacked form clears both flags.
                group.setGroupType((byte)3);
            } else
            if(val.equals("percentStacked"))
            {
                ((LineChartType)group.getChartType()).setStacked(true);
                ((LineChartType)group.getChartType()).setPercent(true);
                group.setGroupType((byte)3);
            } else
            {
                ((LineChartType)group.getChartType()).setStacked(false);
                ((LineChartType)group.getChartType()).setPercent(false);
            }
        } else
        if(context.getChartTypeName().equals("barChart"))
        {
            // 2-D bar charts follow the same pattern with group type 1; clustered here counts as
            // unstacked and sets no group type.
            if(val.equals("stacked"))
            {
                ((BarChartType)group.getChartType()).setStacked(true);
                ((BarChartType)group.getChartType()).setPercent(false);
                group.setGroupType((byte)1);
            } else
            if(val.equals("percentStacked"))
            {
                ((BarChartType)group.getChartType()).setStacked(true);
                ((BarChartType)group.getChartType()).setPercent(true);
                group.setGroupType((byte)1);
            } else
            {
                ((BarChartType)group.getChartType()).setStacked(false);
                ((BarChartType)group.getChartType()).setPercent(false);
            }
        } else
        if(context.getChartTypeName().equals("bar3DChart"))
            if(val.equals("stacked"))
            {
                // For 3-D bars, stacking turns clustering off on the 3-D settings. Only the exact
                // value clustered turns it on, and that case sets no group type.
                chartDoc.getChart3D().setClustered(false);
                ((BarChartType)group.getChartType()).setStacked(true);
                ((BarChartType)group.getChartType()).setPercent(false);
                group.setGroupType((byte)1);
            } else
            if(val.equals("percentStacked"))
            {
                chartDoc.getChart3D().setClustered(false);
                ((BarChartType)group.getChartType()).setStacked(true);
                ((BarChartType)group.getChartType()).setPercent(true);
                group.setGroupType((byte)1);
            } else
            if(val.equals("clustered"))
            {
                chartDoc.getChart3D().setClustered(true);
                ((BarChartType)group.getChartType()).setStacked(false);
                ((BarChartType)group.getChartType()).setPercent(false);
            } else
            {
                chartDoc.getChart3D().setClustered(false);
                ((BarChartType)group.getChartType()).setStacked(false);
                ((BarChartType)group.getChartType()).setPercent(false);
            }
    }

    final ChartReader3 context;

    /* synthetic */
    ChartGroupingHandler(ChartReader3 chartreader3, ChartHelper charthelper)
    {
        this(chartreader3);
    }
}
