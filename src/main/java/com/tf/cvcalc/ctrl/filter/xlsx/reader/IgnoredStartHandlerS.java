/*
 * Takes no action when a style sheet element starts; endElement is not overridden, so
 * XmlElementHandler's version applies.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Does nothing at the start of a tag.
 */
class IgnoredStartHandlerS extends XmlElementHandler {

    private IgnoredStartHandlerS(final StyleSheetReader reader) {
        super(reader);
    }

    IgnoredStartHandlerS(StyleSheetReader owner, SyntheticMarker access) {
        this(owner);
    }

    @Override
    public void startElement(final String localName, final Attributes atts)
            throws SAXException {
        // Intentionally do nothing.
    }

}
