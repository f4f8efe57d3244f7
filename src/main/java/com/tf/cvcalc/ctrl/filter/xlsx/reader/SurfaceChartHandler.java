/*
 * Builds a surface chart group for each surfaceChart or surface3DChart start tag and adds it to
 * the current axis group; Surface3DChartHandler reuses this class, and only the 3-D element name
 * adds a 3-D style. The chart group index in the shared reader context sets the group's drawing
 * order, and the end tag advances it.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.ChartAxisGroup;
import com.tf.cvcalc.doc.chart.ChartGroup;
import com.tf.cvcalc.doc.chart.rec.InvertIfNegativeRecord;
import com.tf.cvcalc.doc.chart.rec.charttype.SurfaceChartType;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Starts the chart group of a surfaceChart or surface3DChart element; the 3-D one gets 3-D settings.
 * The end tag advances the chart group index for the next group.
 */
class SurfaceChartHandler extends XmlElementHandler {

    final ChartReader3 owner;

    SurfaceChartHandler(ChartReader3 owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
        // The code 11 is used again for the group type and for the 3-D style, so all three must
        // stay in step.
        owner.context.matchChartType((byte) 11, null);
        ChartGroup group = new ChartGroup(owner.chartDoc);
        // For example, with one group already read the index is 1, so this group is drawn second.
        group.getChartFormat().setDrawingOrder(owner.context.chartGroupIndex);
        group.setChartType(new SurfaceChartType());
        group.setGroupType((byte) 11);
        if (name.equals("surface3DChart")) {
            group.setChart3D(owner.createChartStyle((byte) 11));
        }
        group.setAxisGroup(new ChartAxisGroup(owner.chartDoc));
        group.getAxisGroup().setInvertIfNegative(new InvertIfNegativeRecord());
        owner.chartDoc.getAxisGroup(owner.context.axisGroupIndex).addChartGroup(group);
    }

    @Override
    public void endElement(String name) throws SAXException {
        // Advancing on the end tag keeps the index fixed while this group's children, such as the
        // split type handler, read it.
        owner.context.chartGroupIndex++;
    }
}
