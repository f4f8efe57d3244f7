/*
 * Adds each merged range listed in a worksheet part to the sheet reader's merged-range collection.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.ReferenceParser;

class MergeRangeHandler extends XmlElementHandler {
    final CellReaderContext sheetReader;

    private MergeRangeHandler(final CellReaderContext sheetReader) {
        super(sheetReader);

        this.sheetReader = sheetReader;
    }

    MergeRangeHandler(final CellReaderContext sheetReader, SyntheticMarker access) {
        this(sheetReader);
    }

    @Override
    public void startElement(final String qualifiedName, final Attributes attributes)
            throws SAXException {

        // An element without ref is skipped; otherwise a reference such as A1:C3 is parsed against
        // the sheet document.
        String value = attributes.getValue("ref");
        if (value != null) {
            // A new CellRange is built per element, so each stored range is a separate object.
            CellRange range = new CellRange();
            ReferenceParser.parse(sheetReader.document, range, 0, 0, value, false);

            CellReaderContext.getMergedRanges(sheetReader).addRange(range);
        }
    }

    @Override
    public void endElement(final String qualifiedName) throws SAXException {

    }
}
