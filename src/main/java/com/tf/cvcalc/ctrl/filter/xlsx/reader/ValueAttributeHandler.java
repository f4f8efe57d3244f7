/*
 * Adds the element's val to the cell reader context's filter as a FilterValue, with type byte 2;
 * an element without val adds nothing.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.doc.FilterValue;

class ValueAttributeHandler extends XmlElementHandler {

    private ValueAttributeHandler(CellReaderContext cellreadercontext) {
        super(cellreadercontext);
        reader = cellreadercontext;
    }

    /** The constructor the worksheet reader's registration calls. */
    ValueAttributeHandler(XlsxPartReader reader) {
        // The cast throws ClassCastException unless the reader is a CellReaderContext.
        this((CellReaderContext) reader);
    }

    @Override
    public void startElement(String s, Attributes attributes) throws SAXException {
        String s1 = attributes.getValue("val");
        // The same string fills both fields of the FilterValue.
        if (s1 != null) CellReaderContext.getFilter(reader).addValue(new FilterValue(s1, s1), (byte) 2);
    }

    @Override
    public void endElement(String s) throws SAXException {
    }

    ValueAttributeHandler(CellReaderContext cellreadercontext, DrawingReaderState drawingreaderstate) {
        this(cellreadercontext);
    }

    final CellReaderContext reader;
}
