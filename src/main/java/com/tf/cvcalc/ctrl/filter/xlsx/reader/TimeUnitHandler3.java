/*
 * Sets the base time unit on the category axis of the current axis group: days gives 0, months 1
 * and years 2.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.doc.chart.ChartAxisSettings;

class TimeUnitHandler3 extends XmlElementHandler {
    final ChartReader3 owner;


    TimeUnitHandler3(ChartReader3 owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
        String valueString = attributes.getValue("val");
        ChartAxisSettings axis;
        int unit = 0;
        // A missing val counts as days, and any other unrecognised value also ends up as 0 because
        // unit starts at 0.
        if(valueString==null || valueString.equals("days")){
            unit=0;
        }else if(valueString.equals("months")){
            unit=1;
        }else if(valueString.equals("years")){
            unit=2;
        }
        axis = owner.chartDoc.getAxisGroup(owner.context.chartIndex).getCategoryAxis();
        // Without a category axis nothing is set; a TimeUnitRecord is created the first time one
        // is needed.
        if(axis == null)return;
        if(axis.getTimeUnit() == null){
            axis.setTimeUnit(new com.tf.cvcalc.doc.chart.rec.TimeUnitRecord());
        }
        axis.getTimeUnit().setBaseUnit((short)unit);
    }

}
