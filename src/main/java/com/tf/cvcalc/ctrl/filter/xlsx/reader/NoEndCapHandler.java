/*
 * Reads val as a boolean and stores its inverse as the tee-top flag of the last error bar in the
 * chart document, so end caps show unless val is true.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Sets whether the error bars read last are drawn without end caps.
 */
class NoEndCapHandler extends XmlElementHandler {

    final ChartReader3 owner;

    NoEndCapHandler(ChartReader3 owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
        boolean noEndCap = owner.parseBoolean(attributes.getValue("val"));
        // An error bar record must already exist; with none, the index computed here is -1.
        owner.chartDoc.getErrorBar(owner.chartDoc.getErrorBars().size() - 1).getErrorBar().setTeeTop(!noEndCap);
    }
}
