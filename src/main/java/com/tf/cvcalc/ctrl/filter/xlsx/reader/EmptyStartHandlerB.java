/*
 * Takes no action when an extended properties element starts; endElement is not overridden, so
 * XmlElementHandler's version handles the close.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Does nothing at the start of a tag.
 */
class EmptyStartHandlerB extends XmlElementHandler {

    EmptyStartHandlerB(ExtendedPropertiesReader reader, SyntheticMarker marker) {
        this(reader);
    }

    private EmptyStartHandlerB(final ExtendedPropertiesReader reader) {
        super(reader);
    }

    @Override
    public void startElement(final String localName, final Attributes atts)
            throws SAXException {
        // Intentionally do nothing.
    }

}
