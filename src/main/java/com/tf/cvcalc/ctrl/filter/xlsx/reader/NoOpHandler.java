package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Represents a handler that does not handle anything
 * 
 */
class NoOpHandler extends XmlElementHandler {
    final CellReaderContext reader;

    /**
     * Constructor
     */
    NoOpHandler(CellReaderContext reader) {
        super(reader);
        this.reader = reader;
    }

    @Override
    public void startElement(String name, Attributes attr) throws SAXException {
        // do nothing
    }

    @Override
    public void endElement(String name) throws SAXException {
        // do nothing
    }
}
