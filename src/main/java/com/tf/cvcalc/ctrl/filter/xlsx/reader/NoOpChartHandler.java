/*
 * Handler bound to a SharedStringsHandler owner whose start and end callbacks both do nothing, so
 * its element's attributes are skipped.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class NoOpChartHandler extends XmlElementHandler {

    final SharedStringsHandler owner;

    private NoOpChartHandler(final SharedStringsHandler owner) {
        super(owner);
        this.owner = owner;
    }

    /**
     * The SyntheticMarker argument is ignored; this constructor only forwards to the private one.
     */
    NoOpChartHandler(SharedStringsHandler owner, SyntheticMarker access) {
        this(owner);
    }

    @Override
    public void startElement(String localName, Attributes attributes) throws SAXException {
        // Do nothing, we don't need to read anything from this element.
    }

    @Override
    public void endElement(String localName) throws SAXException {
    }
    
}
