/*
 * Consumes a cell reader element with no effect at its start or end. The reader is passed only to
 * the superclass constructor, as no field here keeps it.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A handler that does nothing.
 */
class IgnoredElementHandlerF extends XmlElementHandler {

    private IgnoredElementHandlerF(final CellReaderContext reader) {
        super(reader);
    }

    IgnoredElementHandlerF(CellReaderContext reader, SyntheticMarker access) {
        this(reader);
    }

    @Override
    public void startElement(final String localName, final Attributes atts)
            throws SAXException {
        // Intentionally do nothing.
    }

    @Override
    public void endElement(final String localName) throws SAXException {
        // Intentionally do nothing.
    }

}
