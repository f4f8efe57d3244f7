package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ElementIgnoreHandler extends XmlElementHandler {

    final ShapeReadContext context;

    private ElementIgnoreHandler(ShapeReadContext context) {
        super(context);
        this.context = context;
    }

    public void skipChildElement(String localName, Attributes atts) throws SAXException {

    }

    @Override
    public void startElement(String localName, Attributes atts) throws SAXException {

    }

}
