/*
 * Handles the text body properties element of a DrawingML part by passing its start straight to
 * the base handler, with no reading of its own.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class BodyPropertiesHandler extends XmlElementHandler {

    private BodyPropertiesHandler(DrawingMlReader drawingmlreader) {
        super(drawingmlreader);
        reader = drawingmlreader;
    }

    @Override
    public void startElement(String s, Attributes attributes) throws SAXException {
        super.startElement(s, attributes);
    }

    /**
     * The second argument is not used.
     */
    BodyPropertiesHandler(DrawingMlReader drawingmlreader, Placeholder3 placeholder3) {
        this(drawingmlreader);
    }

    final DrawingMlReader reader;
}
