/*
 * Reads one sheet of an external link. On start, it resets the owner's cell list, creates a new
 * initialized Workbook and, if sheetId is present, a Sheet inside it. Other handlers fill
 * owner.cellList between start and end. On end, the collected cells are copied into an
 * ExternalCell array. If there is at least one cell, the cells and the sheet are registered with
 * the target book under that sheet id.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.util.LinkedList;

import com.tf.cvcalc.doc.ExternalCell;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class SheetsHandler extends XmlElementHandler {

    final ExternalLinkReader owner;

    private SheetsHandler(final ExternalLinkReader owner) {
        super(owner);
        this.owner = owner;
    }

    SheetsHandler(final ExternalLinkReader owner, SyntheticMarker marker) {
        this(owner);
    }

    @Override
    public void startElement(String localName, Attributes attributes) throws SAXException {
        this.owner.cellList = new LinkedList<>();
        this.owner.externalBook = new Workbook();
        this.owner.externalBook.initialize();
        String sheetId = attributes.getValue("sheetId");
        if (sheetId != null) {
            // A non-numeric sheetId throws NumberFormatException. Without sheetId, owner.sheetId
            // and owner.sheet keep their values from the previous sheet.
            this.owner.sheetId = Integer.parseInt(sheetId);
            this.owner.sheet = new Sheet(this.owner.externalBook, this.owner.sheetId);
        }
    }

    @Override
    public void endElement(String localName) throws SAXException {
        // The array is rebuilt on every end, even when empty, so owner.cells reflects only this
        // sheet's list.
        this.owner.cells = new ExternalCell[this.owner.cellList.size()];
        for (int i = 0; i < this.owner.cellList.size(); i += 1) {
            this.owner.cells[i] = (ExternalCell)this.owner.cellList.get(i);
        }

        // A sheet with no cells registers neither cells nor a sheet.
        if (0 < this.owner.cellList.size()) {
            // hand the collected cells to the workbook that owns the external link
            this.owner.targetBook.setExternalCells(this.owner.cells, this.owner.sheetId);

            // register the external sheet for this sheet id
            this.owner.targetBook.setExternalSheet(this.owner.sheetId, this.owner.sheet);
        }
    }
}
