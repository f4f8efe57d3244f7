/*
 * At element start, adds a new chart group of type 6, built with an AreaChartType and its own axis
 * group carrying an InvertIfNegativeRecord, to the axis group that matchChartType picks. Its
 * drawing order comes from groupSequence, which the end tag advances.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.doc.chart.rec.charttype.AreaChartType;

class BarChartHandler extends XmlElementHandler{
    final ChartReader3 owner;


    BarChartHandler(ChartReader3 owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(final String name, final Attributes attributes) throws SAXException {
        // Must run before the group is appended, since it sets chartIndex and may add the
        // secondary axis group that index 1 refers to.
        owner.context.matchChartType((byte) 6, null);
        com.tf.cvcalc.doc.chart.ChartGroup group = new com.tf.cvcalc.doc.chart.ChartGroup(owner.chartDoc);
        group.getChartFormat().setDrawingOrder(owner.context.groupSequence);
        group.setChartType(new AreaChartType());
        group.setAxisGroup(new com.tf.cvcalc.doc.chart.ChartAxisGroup(owner.chartDoc));
        group.getAxisGroup().setInvertIfNegative(new com.tf.cvcalc.doc.chart.rec.InvertIfNegativeRecord());
        group.setGroupType((byte) 6);
        owner.chartDoc.getAxisGroup(owner.context.chartIndex).addChartGroup(group);
    }
    @Override
    public void endElement(final String name) throws SAXException {
        owner.context.groupSequence++;

    }
}
