/*
 * Reads c:wireframe's val with parseBoolean and sets it on the chart type of the group at the
 * context's chartGroupIndex.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.rec.charttype.SurfaceChartType;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Sets whether the current surface chart group is drawn as a wireframe.
 */
class WireframeHandler extends XmlElementHandler {

    final ChartReader3 owner;

    WireframeHandler(ChartReader3 owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
        // A missing val reaches parseBoolean as null; it is not taken as true as in
        // VaryColorsHandler.
        boolean wireframe = owner.parseBoolean(attributes.getValue("val"));
        ((SurfaceChartType) owner.chartDoc.getChartGroup(owner.context.chartGroupIndex).getChartType()).setWireframe(wireframe);
    }
}
