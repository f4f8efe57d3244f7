/*
 * Ignores the name and attributes of each element start routed to it for DrawingCellContext;
 * element end keeps the inherited XmlElementHandler behaviour.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

// Empty handler for DrawingCellContext
class DrawingCellNoopHandler extends XmlElementHandler {
    final DrawingCellContext owner;

    DrawingCellNoopHandler(DrawingCellContext owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
    }

}
