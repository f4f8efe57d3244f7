/*
 * On its start tag, this handler makes the minor gridlines of one axis in the current axis group
 * visible. It differs from the scaling handlers in one way: it picks the axis by the parent name,
 * not the grandparent. That works because its element sits directly inside the axis element.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.ChartAxisSettings;
import com.tf.cvcalc.doc.chart.ChartBorderStyle;
import com.tf.cvcalc.doc.chart.ChartDocument;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Shows the minor gridlines of the axis whose element holds this one.
 */
class AxisVisibleReader extends XmlElementHandler {

    final ChartReader3 owner;

    AxisVisibleReader(ChartReader3 owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
        ChartDocument axisGroup = owner.chartDoc.getAxisGroup(owner.context.axisGroupIndex);
        ChartAxisSettings axis;
        if (owner.getParentName().equals("catAx") || owner.getParentName().equals("dateAx")) {
            axis = axisGroup.getCategoryAxis();
        } else if (owner.getParentName().equals("valAx")) {
            axis = axisGroup.getValueAxis();
        } else if (owner.getParentName().equals("serAx")) {
            axis = axisGroup.getSeriesAxis();
        } else {
            // Any other parent leaves the chart unchanged.
            return;
        }
        // Missing gridlines are created first with the short 2, so setVisible always has an object
        // to act on. Existing gridlines keep their style and are only made visible.
        if (axis.getMinorGridlines() == null) {
            axis.setMinorGridlines(new ChartBorderStyle((short) 2));
        }
        axis.getMinorGridlines().setVisible(true);
    }
}
