package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ElementIgnoreHandler extends XmlElementHandler {

    final WorkbookPartReader context;

    private ElementIgnoreHandler(WorkbookPartReader context) {
        super(context);
        this.context = context;
    }

    ElementIgnoreHandler(WorkbookPartReader context, SyntheticMarker access) {
        this(context);
    }

    public void skipChildElement(String localName, Attributes atts) throws SAXException {

    }

    @Override
    public void startElement(String localName, Attributes atts) throws SAXException {

    }

}
