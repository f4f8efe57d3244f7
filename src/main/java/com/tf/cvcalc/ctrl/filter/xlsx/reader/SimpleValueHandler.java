/*
 * At element start, copies the val attribute straight to the shared strings handler's target
 * value; the end does nothing.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class SimpleValueHandler extends XmlElementHandler {

    final SharedStringsHandler owner;

    private SimpleValueHandler(SharedStringsHandler reader) {
        super(reader);
        owner = reader;
    }

    SimpleValueHandler(SharedStringsHandler owner, SyntheticMarker access) {
        this(owner);
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
        String v = attributes.getValue("val");
        // With no null check first, a missing val passes null to setValue.
        owner.target.setValue(v);
    }

    @Override
    public void endElement(String paramString) throws SAXException { }

}
