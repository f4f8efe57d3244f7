/*
 * At element start, parses the val attribute as a byte and hands it to the style sheet reader's
 * current cell style.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ByteValueHandler extends XmlElementHandler {

    final StyleSheetReader owner2;

    private ByteValueHandler(StyleSheetReader paramStyleSheetReader) {
        super(paramStyleSheetReader);
        owner2 = paramStyleSheetReader;
    }

    ByteValueHandler(StyleSheetReader owner, SyntheticMarker access) {
        this(owner);
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
        String v = attributes.getValue("val");
        // A missing val leaves the style unchanged; a non-numeric value or one outside -128..127,
        // such as 200, makes Byte.parseByte throw NumberFormatException.
        if (v != null) {
            byte styleId = Byte.parseByte(v);
            StyleSheetReader.getCellStyle(owner2).setByteValue(styleId);
        }
    }

}
