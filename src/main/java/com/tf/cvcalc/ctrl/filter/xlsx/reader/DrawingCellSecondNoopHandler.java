/*
 * Overrides only element start, with an empty body, so elements given to this DrawingCellContext
 * handler change nothing at start; the other callbacks are XmlElementHandler's.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

// Secondary empty handler for DrawingCellContext
class DrawingCellSecondNoopHandler extends XmlElementHandler {
    final DrawingCellContext owner;

    DrawingCellSecondNoopHandler(DrawingCellContext owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
    }

}
