/*
 * Ties the base element handling to a DrawingMlReader owner; startElement only forwards to
 * XmlElementHandler, so behaviour is that of the base class.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class PassThroughHandler4 extends XmlElementHandler {

    final DrawingMlReader owner;

    private PassThroughHandler4(DrawingMlReader owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String localName, Attributes attrs) throws SAXException {
        super.startElement(localName, attrs);
    }

    PassThroughHandler4(DrawingMlReader owner, SyntheticMarker tag) {
        this(owner);
    }
}
