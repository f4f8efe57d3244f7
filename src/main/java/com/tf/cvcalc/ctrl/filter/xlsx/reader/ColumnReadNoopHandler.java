/*
 * Overrides both element start and element end with empty bodies, so elements handed to this
 * ColumnReadContext handler change nothing at either point.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

// Empty handler for ColumnReadContext
class ColumnReadNoopHandler extends XmlElementHandler {
    final ColumnReadContext owner;

    ColumnReadNoopHandler(ColumnReadContext owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
    }

    @Override
    public void endElement(String name) throws SAXException {
    }

}
