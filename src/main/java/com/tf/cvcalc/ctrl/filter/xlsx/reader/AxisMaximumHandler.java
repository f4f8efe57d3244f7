/*
 * A max element of an axis's scaling is handled on its start tag. Its val is parsed and written as
 * a fixed maximum into one axis of the current axis group. The axis is chosen by the element two
 * levels up: catAx or dateAx, valAx, or serAx. The axis group comes from the reader context's
 * axisGroupIndex. A val that is not a number is logged and ignored, and so is any other
 * grandparent.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.cvcalc.doc.chart.ChartAxisSettings;
import com.tf.cvcalc.doc.chart.ChartDocument;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Sets the maximum of the scaling of a value axis, or of a date axis in days.
 */
class AxisMaximumHandler extends XmlElementHandler {

    final ChartReader3 owner;

    AxisMaximumHandler(ChartReader3 owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
        double value;
        try {
            value = Double.parseDouble(attributes.getValue("val"));
        } catch (NumberFormatException e) {
            DebugLog.logError(LogCategory.CALC, e.getMessage(), e);
            return;
        }
        ChartDocument axisGroup = owner.chartDoc.getAxisGroup(owner.context.axisGroupIndex);
        ChartAxisSettings axis;
        // The grandparent is the axis element, because this element sits inside the axis's scaling
        // element.
        if (owner.getGrandparentName().equals("catAx") || owner.getGrandparentName().equals("dateAx")) {
            axis = axisGroup.getCategoryAxis();
        } else if (owner.getGrandparentName().equals("valAx")) {
            axis = axisGroup.getValueAxis();
        } else if (owner.getGrandparentName().equals("serAx")) {
            axis = axisGroup.getSeriesAxis();
        } else {
            return;
        }
        // A value range takes precedence over a time unit. A time unit gets the maximum truncated
        // to an int, so 45000.7 becomes 45000. An axis with neither is left as it was.
        if (axis.getValueRange() != null) {
            axis.getValueRange().setMaximum(value);
            axis.getValueRange().setAutoMaximum(false);
        } else if (axis.getTimeUnit() != null) {
            axis.getTimeUnit().setMaximum((int) value);
            axis.getTimeUnit().setAutoMaximum(false);
        }
    }
}
