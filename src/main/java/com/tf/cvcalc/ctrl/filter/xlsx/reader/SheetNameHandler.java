/*
 * Appends each sheet name given in val to the external link reader's sheet-name list, in document
 * order; an element without val adds nothing.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class SheetNameHandler extends XmlElementHandler {

    private SheetNameHandler(ExternalLinkReader externallinkreader) {
        super(externallinkreader);
        reader = externallinkreader;
    }

    @Override
    public void startElement(String s, Attributes attributes) throws SAXException {
        String s1 = attributes.getValue("val");
        // The list must already be set through setSheetNames, because the field starts out null
        // and add would then throw NullPointerException.
        if (s1 != null) ExternalLinkReader.getSheetNames(reader).add(s1);
    }

    @Override
    public void endElement(String s) throws SAXException {
    }

    SheetNameHandler(ExternalLinkReader externallinkreader, EmptyHandler2 emptyhandler2) {
        this(externallinkreader);
    }

    final ExternalLinkReader reader;
}
