/*
 * At element start, adds a chart group of type 2 to the axis group that matchChartType picks. The
 * group uses a LineChartType and its own axis group, whose line format is set to non-automatic.
 * The end tag advances groupSequence for the next group's drawing order.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ColumnChartHandler extends XmlElementHandler{
    final ChartReader3 owner;


    ColumnChartHandler(ChartReader3 owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(final String name, final Attributes attributes) throws SAXException {
        // "col" makes matchChartType treat the new group as not vertical, which is the orientation
        // isCompatibleType compares against existing groups.
        owner.context.matchChartType((byte) 2, "col");
        com.tf.cvcalc.doc.chart.ChartGroup group = new com.tf.cvcalc.doc.chart.ChartGroup(owner.chartDoc);
        group.getChartFormat().setDrawingOrder(owner.context.groupSequence);
        group.setChartType(new com.tf.cvcalc.doc.chart.rec.charttype.LineChartType());
        group.setGroupType((byte) 2);

        group.setAxisGroup(new com.tf.cvcalc.doc.chart.ChartAxisGroup(owner.chartDoc));
        group.getAxisGroup().setInvertIfNegative(new com.tf.cvcalc.doc.chart.rec.InvertIfNegativeRecord());
        group.getAxisGroup().setLineFormat(new com.tf.cvcalc.doc.chart.rec.LineFormatRecord());
        group.getAxisGroup().getLineFormat().setAuto(false);
        owner.chartDoc.getAxisGroup(owner.context.chartIndex).addChartGroup(group);
    }
    @Override
    public void endElement(final String name) throws SAXException {
        owner.context.groupSequence++;
    }

}
