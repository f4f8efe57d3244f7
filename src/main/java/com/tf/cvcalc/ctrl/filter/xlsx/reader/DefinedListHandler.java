/*
 * Each time its element starts, gives the owning style sheet reader a new empty list of fills
 * through StyleSheetReader.setFills. The end of the element does nothing.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.util.LinkedList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class DefinedListHandler extends XmlElementHandler {

    final StyleSheetReader owner;

    private DefinedListHandler(final StyleSheetReader owner) {
        super(owner);
        this.owner = owner;
    }

    /**
     * The SyntheticMarker argument is ignored; this constructor only forwards to the private one.
     */
    DefinedListHandler(StyleSheetReader owner, SyntheticMarker access) {
        this(owner);
    }

    @Override
    public void startElement(String localName, Attributes attributes) throws SAXException {
        StyleSheetReader.setFills(this.owner, new LinkedList());
    }

    @Override
    public void endElement(String localName) throws SAXException {
    }
}
