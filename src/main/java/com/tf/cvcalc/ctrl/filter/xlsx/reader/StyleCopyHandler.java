package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class StyleCopyHandler extends XmlElementHandler {

    final StyleSheetReader context;

    private StyleCopyHandler(StyleSheetReader context) {
        super(context);
        this.context = context;
    }

    StyleCopyHandler(StyleSheetReader context, SyntheticMarker access) {
        this(context);
    }

    @Override
    public void startElement(String localName, Attributes atts) throws SAXException {
        StyleSheetReader.setCellXfs(context, StyleSheetReader.getDocument(context).getNumberFormats());
    }

    @Override
    public void endElement(String localName) throws SAXException {
    }
}
