/*
 * Ignores the start of its element for a DrawingCellContext owner; no other callback is
 * overridden.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class NoOpHandler2 extends XmlElementHandler {

    final DrawingCellContext owner;

    private NoOpHandler2(DrawingCellContext owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String localName, Attributes attrs) throws SAXException {
        // do nothing
    }

    /**
     * The tag is unused and only selects this overload.
     */
    NoOpHandler2(DrawingCellContext owner, SyntheticMarker tag) {
        this(owner);
    }
}
