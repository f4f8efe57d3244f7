/*
 * Element start does nothing with the name or attributes for StyleSheetReader; end and character
 * callbacks are left to XmlElementHandler.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class StyleSheetSecondNoopHandler extends XmlElementHandler{
    final StyleSheetReader owner;

    StyleSheetSecondNoopHandler(StyleSheetReader owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(final String qName, final Attributes attributes) throws SAXException {
    }

}
