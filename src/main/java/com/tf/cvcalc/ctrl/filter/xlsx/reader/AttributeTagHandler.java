package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads a pattern fill's fgColor element into the foreground colour of the fill being read.
 */
class AttributeTagHandler extends XmlElementHandler {

    final StyleSheetReader owner;

    AttributeTagHandler(StyleSheetReader owner, SyntheticMarker access) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String localName, Attributes attributes) throws SAXException {
        ShapeStyleHolder fill = StyleSheetReader.getFillTemplate(owner);
        if (fill != null) {
            fill.foregroundColor = XlsxReaderUtil.parseColorAttributes(attributes, StyleSheetReader.getDocument(owner));
        }
    }
}
