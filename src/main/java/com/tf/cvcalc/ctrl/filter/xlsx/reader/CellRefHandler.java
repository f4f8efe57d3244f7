/*
 * Groups the cells of an external workbook cache into blocks of consecutive rows. Each element's r
 * reference widens currentBlock's row range. A row that breaks the run first hands currentBlock to
 * createCellBlock and adds the result to cellBlocks. The t attribute then sets the block's value
 * type.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.doc.AreaParser;
import com.tf.cvcalc.doc.CellArea;

/**
 * Stores cell reference data for an element of the external workbook cache.
 */
class CellRefHandler extends XmlElementHandler {

    final ExternalLinkReader reader;

    private CellRefHandler(final ExternalLinkReader reader) {
        super(reader);
        this.reader = reader;
    }

    CellRefHandler(final ExternalLinkReader reader, SyntheticMarker access) {
        this(reader);
    }

    @Override
    public void startElement(final String localName, final Attributes atts)
            throws SAXException {
        // Without an r attribute the block's rows and column stay as they are, but the type below
        // is still set.
        String r = atts.getValue("r");
        if (r != null) {
            CellArea ref = new CellArea();
            AreaParser.parse(
                    this.reader.getBook(), ref, 0, 0, r, false);
            // A row that does not follow the current block starts a new one.
            if (!this.reader.isFirstCell()) {
                // With lastRow 4, a reference on row 5 just extends the block, while one on row 7
                // first stores a block.
                if ((this.reader.currentBlock.lastRow + 1) != ref.getFirstRow()) {
                    this.reader.cellBlocks.add(
                            this.reader.createCellBlock(this.reader.currentBlock,
                                    this.reader.getSheetIndex()));
                }
            }
            // Only the first cell skips the check above; clearing the flag here sends every later
            // cell through it.
            this.reader.setFirstCell(false);
            if (this.reader.currentBlock.firstRow > ref.getFirstRow()) {
                this.reader.currentBlock.firstRow = ref.getFirstRow();
            }
            if (this.reader.currentBlock.lastRow < ref.getLastRow()) {
                this.reader.currentBlock.lastRow = ref.getLastRow();
            }
            // Each cell overwrites the column, so the block keeps the column of its latest
            // reference.
            this.reader.currentBlock.column = ref.getFirstColumn();
        }
        String t = atts.getValue("t");
        if (t != null) {
            if (t.equals("str")) {
                this.reader.currentBlock.type = ExternalLinkReader.getStringType();
            } else if (t.equals("b")) {
                this.reader.currentBlock.type = ExternalLinkReader.getBooleanType();
            } else if (t.equals("e")) {
                this.reader.currentBlock.type = ExternalLinkReader.getErrorType();
            }
        } else {
            // A missing t means a number, while a t other than str, b or e leaves the previous
            // type.
            this.reader.currentBlock.type = ExternalLinkReader.getNumberType();
        }
    }
    
    @Override
    public void endElement(final String localName) throws SAXException {
        // Intentionally do nothing.
    }
}
