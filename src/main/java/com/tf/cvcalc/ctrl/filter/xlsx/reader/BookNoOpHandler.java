/*
 * Accepts an element of the extended-properties part read by ExtendedPropertiesReader and ignores
 * it. startElement is empty, and the other callbacks keep the base class no-ops.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class BookNoOpHandler extends XmlElementHandler {

    private BookNoOpHandler(final ExtendedPropertiesReader reader) {
        super(reader);
        this.reader = reader;
    }

    BookNoOpHandler(final ExtendedPropertiesReader reader, SyntheticMarker access) {
        this(reader);
    }

    @Override
    public void startElement(final String qullifiedName, final Attributes attributes) throws SAXException {
    }

    final ExtendedPropertiesReader reader;
}
