/*
 * Hands its element's start to the XmlElementHandler default and adds no behaviour of its own; the
 * end of the element also uses the default.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class PassThroughHandler5 extends XmlElementHandler {

    final DrawingMlReader context;

    private PassThroughHandler5(DrawingMlReader context) {
        super(context);
        this.context = context;
    }

    PassThroughHandler5(DrawingMlReader context, SyntheticMarker marker) {
        this(context);
    }

    @Override
    public void startElement(String localName, Attributes atts) throws SAXException {
        super.startElement(localName, atts);
    }
}
