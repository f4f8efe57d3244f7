/*
 * At the close of a chart-type element, finishes the current chart group. A group record is
 * created if it is missing. That record's format flags and options are copied onto every series
 * belonging to the same group as the last series. A default series axis is added for qualifying
 * groups, and chartGroupIndex advances so the next chart-type element targets the next group.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ChartCreateHandler2 extends XmlElementHandler
{

    final ChartReader3 owner8;

    private ChartCreateHandler2(ChartReader3 owner)
    {
        super(owner);
        owner8 = owner;
    }

    @Override
    public void startElement(String qName, Attributes atts)
throws SAXException
    {
    }

    @Override
    public void endElement(String qName)
        throws SAXException
    {
        // The group is chosen by context.chartGroupIndex, which is incremented at the end of this
        // method.
        com.tf.cvcalc.doc.chart.ChartGroup group = owner8.chartDoc.getChartGroup(owner8.context.chartGroupIndex);
        com.tf.cvcalc.doc.chart.rec.ChartGroupRecord groupRec = group.getGroupFormat().getGroupRecord();
        // A missing record is replaced by a default one so that the flag copy below always has a
        // source.
        if(groupRec == null)
        {
            groupRec = new com.tf.cvcalc.doc.chart.rec.ChartGroupRecord();
            group.getGroupFormat().setGroupRecord(groupRec);
        }
        // Series are matched against the last series' group index. For example, with series in
        // groups [0, 0, 1], only the third series is updated. With no series the loop body never
        // runs.
        for(int i = 0; i < owner8.chartDoc.getSeriesCount(); i++)
            if(owner8.chartDoc.getSeries(i).getChartGroupIndex() == owner8.chartDoc.getSeries(owner8.chartDoc.getSeriesCount() - 1).getChartGroupIndex())
            {
                owner8.chartDoc.getSeries(i).getSeriesFormat().getFormatRecord().setFormatFlags(groupRec.getFormatFlags());
                owner8.chartDoc.getSeries(i).getSeriesFormat().getFormatRecord().setFormatOptions(groupRec.getFormatOptions());
            }

        // All four conditions must hold: the group is not flat, is neither stacked nor
        // percent-stacked, and its axis group has no series axis yet. The casts require the chart
        // type to be a BarChartType whenever the group is not flat.
        if(!group.getDisplayOptions().isFlat())
        if(!((com.tf.cvcalc.doc.chart.rec.charttype.BarChartType)group.getChartType()).isStacked())
        if(!((com.tf.cvcalc.doc.chart.rec.charttype.BarChartType)group.getChartType()).isPercentStacked())
        if(owner8.chartDoc.getAxisGroup((int)owner8.context.axisGroupIndex).getSeriesAxis() == null)
        {
            // The new axis is attached before its tick record is set. Line and area formats are
            // filled in only if the axis lacks them.
            com.tf.cvcalc.doc.chart.ChartAxisSettings axis = new com.tf.cvcalc.doc.chart.ChartAxisSettings(owner8.chartDoc, (short)2, new com.tf.cvcalc.doc.chart.rec.AxisRecord(), null);
            owner8.chartDoc.getAxisGroup((int)owner8.context.axisGroupIndex).setSeriesAxis(axis);
            axis.getTickRecord().setMajorMark((byte)1);
            axis.getTickRecord().setMinorMark((byte)3);
            axis.getTickRecord().setLabelPosition((byte)2);
            axis.getTickRecord().setBackgroundMode((byte)0);
            if(axis.getLineFormat() == null)
                axis.setLineFormat(new com.tf.cvcalc.doc.chart.ChartBorderStyle((short)3));
            if(axis.getAreaFormat() == null)
                axis.setAreaFormat(new com.tf.cvcalc.doc.chart.rec.SpFillRecord());
        }
        owner8.context.chartGroupIndex++;
    }

    ChartCreateHandler2(ChartReader3 owner, SyntheticMarker access)
    {
        this(owner);
    }

}
