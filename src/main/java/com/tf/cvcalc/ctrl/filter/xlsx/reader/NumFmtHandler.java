/*
 * Hands each numFmt start tag's attributes to the style sheet reader, which stores the parsed
 * number format in its number format table under the element's id.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class NumFmtHandler extends XmlElementHandler {

    final StyleSheetReader owner;

    private NumFmtHandler(StyleSheetReader owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String localName, Attributes attrs) throws SAXException {
        StyleSheetReader.parseNumFmt(owner, attrs);
    }

    NumFmtHandler(StyleSheetReader owner, SyntheticMarker tag) {
        this(owner);
    }
}
