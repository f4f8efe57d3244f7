/*
 * Handler bound to an AnchorReadContext that ignores its element; startElement does nothing, and
 * the owner is kept only for the base class.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class EmptyElementHandler3 extends XmlElementHandler {

    final AnchorReadContext owner;

    private EmptyElementHandler3(final AnchorReadContext owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String localName, Attributes attributes) throws SAXException {
        // empty does nothing;
    }
}
