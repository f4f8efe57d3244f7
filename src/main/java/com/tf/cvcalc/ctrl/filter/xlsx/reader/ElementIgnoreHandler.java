/*
 * Ignores its element for the workbook reader, because both startElement and skipChildElement do
 * nothing with the name and attributes they receive.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ElementIgnoreHandler extends XmlElementHandler {

    final ShapeReadContext context;

    private ElementIgnoreHandler(ShapeReadContext context) {
        super(context);
        this.context = context;
    }

    /** The constructor the workbook reader's registration calls: the reader is the importer's ShapeReadContext. */
    ElementIgnoreHandler(WorkbookPartReader reader, SyntheticMarker access) {
        this((ShapeReadContext) reader);
    }

    public void skipChildElement(String localName, Attributes atts) throws SAXException {

    }

    @Override
    public void startElement(String localName, Attributes atts) throws SAXException {

    }

}
