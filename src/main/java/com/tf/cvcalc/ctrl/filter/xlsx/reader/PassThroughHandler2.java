/*
 * Passes an element's start straight to XmlElementHandler's own startElement within a DrawingML
 * reader.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This is a pass through element handler.
 *
 */
class PassThroughHandler2 extends XmlElementHandler {
    /**
     * Create a new PassThroughHandler2
     */
    PassThroughHandler2(DrawingMlReader reader) {
        super(reader);
    
    }

    /**
     * The marker argument is unused, and this constructor behaves like the single-argument one.
     */
    PassThroughHandler2(DrawingMlReader reader, SyntheticMarker marker) {
        this(reader);
    }

    @Override
    public void startElement(String qname, Attributes attributes) throws SAXException {
        super.startElement(qname, attributes);
    }

}
