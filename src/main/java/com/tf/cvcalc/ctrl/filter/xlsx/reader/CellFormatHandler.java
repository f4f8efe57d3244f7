/*
 * While the element is open, the reader's currentFormat holds a clone of format 0 from the book's
 * format table, so edits made through it leave the table's entry unchanged. Closing the element
 * sets currentFormat back to null.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.base.format.CellFormat;

/**
 * Holds a copy of the first cell format while the element is open.
 */
class CellFormatHandler extends XmlElementHandler {

    final SharedStringsHandler reader;

    private CellFormatHandler(final SharedStringsHandler reader) {
        super(reader);
        this.reader = reader;
    }

    @Override
    public void startElement(final String localName, final Attributes atts)
            throws SAXException {
        this.reader.currentFormat = 
            (CellFormat) this.reader.book.getFormatTable().getFormat(
                0).clone();
    }
    
    @Override public void endElement(final String localName)
            throws SAXException {
        this.reader.currentFormat = null;
    }
    
}
