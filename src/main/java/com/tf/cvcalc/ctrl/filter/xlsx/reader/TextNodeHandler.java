package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reader for &lt;t&gt; within a shared string item or one of its runs: adds the text to the item's text.
 * The text of a phonetic run (rPh) is not part of the string.
 */
class TextNodeHandler extends XmlElementHandler {

    final SharedStringsHandler owner;

    TextNodeHandler(SharedStringsHandler owner, SyntheticMarker access) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String localName, Attributes attributes) throws SAXException {
    }

    @Override
    public void characters(String text) throws SAXException {
        if (!"rPh".equals(owner.getParentName())) {
            owner.textBuffer.append(text);
        }
    }
}
