/*
 * Takes element starts for StyleSheetReader and discards the qualified name and attributes; all
 * other callbacks are inherited from XmlElementHandler.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class StyleSheetNoopHandler extends XmlElementHandler{
    final StyleSheetReader owner;

    StyleSheetNoopHandler(StyleSheetReader owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(final String qName, final Attributes attributes) throws SAXException {
    }

}
