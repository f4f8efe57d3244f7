/*
 * Sets the current axis group's crossBetween entry to true when val is between and to false when it
 * is midCat; a missing, empty or other value leaves the entry unchanged, which is false after reset.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class CrossBetweenHandler extends XmlElementHandler {
    final ChartReader3 owner;


    CrossBetweenHandler(ChartReader3 owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
        String valueString = attributes.getValue("val");
        if(valueString==null || valueString.length()==0){}
        else if(valueString.equals("between")){
            owner.context.crossBetween[owner.context.chartIndex] = true;
        }else if(valueString.equals("midCat")){
            owner.context.crossBetween[owner.context.chartIndex] = false;
        }
    }
}
