package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.CellRefParser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads the sheet's dimension reference.
 */
class SheetDimensionHandler extends XmlElementHandler {

    final CellReaderContext owner;

    private SheetDimensionHandler(final CellReaderContext owner) {
        super(owner);
        this.owner = owner;
    }

    /** The constructor the worksheet reader's registration calls. */
    SheetDimensionHandler(XlsxPartReader reader) {
        this((CellReaderContext) reader);
    }

    @Override
    public void startElement(String localName, Attributes attributes) throws SAXException {
        // Applies the dimension's row range when the sheet has none yet
        String rr = attributes.getValue("ref");

        if (rr != null) {
            CellRange range = new CellRange();
            CellRefParser.parse(this.owner.sheet, range, 0, 0, rr, false);
            
            int firstRow = range.getFirstRow();
            int lastRow = range.getLastRow();
            
            // Only consider if there is more than 1 row.
            if (lastRow > firstRow && this.owner.sheet.getRowExtent() == -1) {
                this.owner.sheet.setRowExtent(firstRow, lastRow);
            }
        }
    }

    @Override
    public void endElement(String localName) throws SAXException {
    }
    
}
