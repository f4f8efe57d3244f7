/*
 * Parses val as a double and picks the target axis from the parent element's name. It then writes
 * the value as that axis's minor unit and switches the automatic minor unit off. catAx and dateAx
 * both map to the category axis.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.cvcalc.doc.chart.ChartAxisSettings;
import com.tf.cvcalc.doc.chart.ChartDocument;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Sets the minor unit of a value axis, or of a date axis in its minor time units.
 */
class MinorUnitHandler extends XmlElementHandler {

    final ChartReader3 owner;

    MinorUnitHandler(ChartReader3 owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
        double value;
        try {
            // If val does not parse, the error is logged and the element is ignored, leaving the
            // axis untouched.
            value = Double.parseDouble(attributes.getValue("val"));
        } catch (NumberFormatException e) {
            DebugLog.logError(LogCategory.CALC, e.getMessage(), e);
            return;
        }
        ChartDocument axisGroup = owner.chartDoc.getAxisGroup(owner.context.axisGroupIndex);
        ChartAxisSettings axis;
        // Any parent other than these four axis names leaves the parsed value unused.
        if (owner.getParentName().equals("catAx") || owner.getParentName().equals("dateAx")) {
            axis = axisGroup.getCategoryAxis();
        } else if (owner.getParentName().equals("valAx")) {
            axis = axisGroup.getValueAxis();
        } else if (owner.getParentName().equals("serAx")) {
            axis = axisGroup.getSeriesAxis();
        } else {
            return;
        }
        // A value range takes precedence. Only when it is absent does a time-unit record get the
        // value, truncated toward zero: 2.7 becomes 2. If neither exists, nothing is set.
        if (axis.getValueRange() != null) {
            axis.getValueRange().setMinorUnit(value);
            axis.getValueRange().setAutoMinorUnit(false);
        } else if (axis.getTimeUnit() != null) {
            axis.getTimeUnit().setMinorValue((int) value);
            axis.getTimeUnit().setAutoMinor(false);
        }
    }
}
