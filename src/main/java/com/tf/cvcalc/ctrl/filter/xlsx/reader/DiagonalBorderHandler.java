package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads the style attribute of a border's diagonal line into the current border template.
 */
class DiagonalBorderHandler extends XmlElementHandler {

    final StyleSheetReader owner;

    DiagonalBorderHandler(StyleSheetReader owner, SyntheticMarker access) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String localName, Attributes attributes) throws SAXException {
        String style = attributes.getValue("style");
        if (style != null && StyleSheetReader.getBorderTemplate(owner) != null) {
            StyleSheetReader.getBorderTemplate(owner).diagonalLineStyle = XlsxReaderUtil.parseBorderStyle(style);
        }
    }
}
