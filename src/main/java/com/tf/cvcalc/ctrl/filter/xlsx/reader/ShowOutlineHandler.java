/*
 * Parses the element's val attribute as a boolean and sets it as the outline flag of the chart's
 * data table.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Sets whether the data table draws an outline.
 */
class ShowOutlineHandler extends XmlElementHandler {

    final ChartReader3 owner;

    ShowOutlineHandler(ChartReader3 owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
        // The data table is fetched from the chart document, not created here.
        owner.chartDoc.getDataTable().setOutline(owner.parseBoolean(attributes.getValue("val")));
    }
}
