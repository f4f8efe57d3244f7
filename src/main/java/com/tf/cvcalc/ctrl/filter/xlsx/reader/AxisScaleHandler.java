/*
 * A logBase element of an axis's scaling is handled on its start tag. Its val is parsed, and the
 * axis picked by the grandparent element name in the current axis group is switched to a
 * logarithmic scale with that base. A val that is not a number, or an unknown grandparent, leaves
 * the axis untouched.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.cvcalc.doc.chart.ChartAxisSettings;
import com.tf.cvcalc.doc.chart.ChartDocument;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Makes the scaling of a value axis logarithmic, to the base read.
 */
class AxisScaleHandler extends XmlElementHandler {

    final ChartReader3 owner;

    AxisScaleHandler(ChartReader3 owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
        double value;
        try {
            // For example, val="10" gives a base-10 scale.
            value = Double.parseDouble(attributes.getValue("val"));
        } catch (NumberFormatException e) {
            DebugLog.logError(LogCategory.CALC, e.getMessage(), e);
            return;
        }
        ChartDocument axisGroup = owner.chartDoc.getAxisGroup(owner.context.axisGroupIndex);
        ChartAxisSettings axis;
        if (owner.getGrandparentName().equals("catAx") || owner.getGrandparentName().equals("dateAx")) {
            axis = axisGroup.getCategoryAxis();
        } else if (owner.getGrandparentName().equals("valAx")) {
            axis = axisGroup.getValueAxis();
        } else if (owner.getGrandparentName().equals("serAx")) {
            axis = axisGroup.getSeriesAxis();
        } else {
            return;
        }
        // Only an axis with a value range takes the base. Any other axis keeps its scaling.
        if (axis.getValueRange() != null) {
            axis.getValueRange().setLogScale(true);
            axis.getValueRange().setLogBase(value);
        }
    }
}
