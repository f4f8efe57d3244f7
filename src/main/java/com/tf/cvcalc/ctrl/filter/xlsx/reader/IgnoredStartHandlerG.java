/*
 * Takes no action when an anchor element starts; endElement is not overridden, so
 * XmlElementHandler's version handles the close.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A handler that does nothing at the start of a tag.
 */
class IgnoredStartHandlerG extends XmlElementHandler {

    private IgnoredStartHandlerG(final AnchorReadContext reader) {
        super(reader);
    }
    
    @Override
    public void startElement(final String localName, final Attributes atts)
            throws SAXException {
        // Intentionally do nothing.
    }
    
}
