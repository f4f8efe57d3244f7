/*
 * Takes the start of its element for the DrawingML reader without changing anything, and leaves
 * the closing tag to the XmlElementHandler default.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class DrawingNoOpHandler extends XmlElementHandler {

    final DrawingMlReader context;

    private DrawingNoOpHandler(DrawingMlReader context) {
        super(context);
        this.context = context;
    }

    DrawingNoOpHandler(DrawingMlReader context, SyntheticMarker marker) {
        this(context);
    }

    @Override
    public void startElement(String localName, Attributes atts) throws SAXException {
        /* do nothing */ }
}
