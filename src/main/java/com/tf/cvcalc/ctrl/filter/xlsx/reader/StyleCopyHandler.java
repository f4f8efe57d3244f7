/*
 * When its element opens, sets the reader's style sheet to a copy of the document's style sheet
 * taken at that moment; the closing tag does nothing.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class StyleCopyHandler extends XmlElementHandler {

    final StyleSheetReader context;

    private StyleCopyHandler(StyleSheetReader context) {
        super(context);
        this.context = context;
    }

    StyleCopyHandler(StyleSheetReader owner, SyntheticMarker access) {
        this(owner);
    }

    @Override
    public void startElement(String localName, Attributes atts) throws SAXException {
        context.setStyleSheet(context.getDocument().copyStyleSheet());
    }

    @Override
    public void endElement(String localName) throws SAXException {
    }
}
