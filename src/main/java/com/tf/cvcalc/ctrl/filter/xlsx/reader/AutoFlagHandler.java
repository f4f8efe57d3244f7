/*
 * Sets italic on the column read context's run format each time its element opens, and ignores the
 * element's attributes and its closing tag.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class AutoFlagHandler extends XmlElementHandler {

    final ColumnReadContext context;

    private AutoFlagHandler(ColumnReadContext context) {
        super(context);
        this.context = context;
    }

    AutoFlagHandler(ColumnReadContext context, SyntheticMarker marker) {
        this(context);
    }

    @Override
    public void startElement(String localName, Attributes atts) throws SAXException {
        context.runFormat.setItalic(true);

    }

    @Override
    public void endElement(String localName) throws SAXException {

    }
}
