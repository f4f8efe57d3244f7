/*
 * Maps the val attribute to a time-unit code. It writes that code as the minor unit of the
 * category axis in the axis group the context currently points at, and turns the automatic minor
 * unit off.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.ChartAxisSettings;
import com.tf.cvcalc.doc.chart.rec.TimeUnitRecord;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Sets the minor time unit of the category axis of the current axis group: days 0, months 1, years 2.
 */
class MinorTimeUnitHandler extends XmlElementHandler {

    final ChartReader3 owner;

    MinorTimeUnitHandler(ChartReader3 owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
        String val = attributes.getValue("val");
        // Any val other than months or years keeps 0; for example, val="years" gives 2.
        short unit = 0;
        if ("months".equals(val)) {
            unit = 1;
        } else if ("years".equals(val)) {
            unit = 2;
        }
        ChartAxisSettings axis = owner.chartDoc.getAxisGroup(owner.context.axisGroupIndex).getCategoryAxis();
        // If the axis group has no category axis, the setting is dropped without error.
        if (axis == null) {
            return;
        }
        // The time-unit record is created on first use so the minor unit has somewhere to go; an
        // existing record keeps its other fields.
        if (axis.getTimeUnit() == null) {
            axis.setTimeUnit(new TimeUnitRecord());
        }
        axis.getTimeUnit().setMinorUnit(unit);
        axis.getTimeUnit().setAutoMinor(false);
    }
}
