/*
 * Accepts element starts for ExtendedPropertiesReader and discards the name and attributes;
 * element end keeps whatever XmlElementHandler provides.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

// Empty handler for ExtendedPropertiesReader
class ExtendedPropertiesNoopHandler extends XmlElementHandler {
    final ExtendedPropertiesReader owner;

    ExtendedPropertiesNoopHandler(ExtendedPropertiesReader owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
    }

}
