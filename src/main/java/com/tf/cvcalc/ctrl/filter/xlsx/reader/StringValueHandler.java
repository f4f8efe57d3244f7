package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads the val attribute of a font's name element into the font being read.
 */
class StringValueHandler extends XmlElementHandler {

    final StyleSheetReader owner;

    StringValueHandler(StyleSheetReader owner, SyntheticMarker access) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String localName, Attributes attributes) throws SAXException {
        String name = attributes.getValue("val");
        if (name != null) {
            StyleSheetReader.getCellStyle(owner).setFontName(name);
        }
    }
}
