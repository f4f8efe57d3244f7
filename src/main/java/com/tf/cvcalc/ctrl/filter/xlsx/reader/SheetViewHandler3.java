/*
 * Applies one pane element's freeze state, split positions and top-left scroll cell to the owner's
 * current sheet. It then sets the pane mode from which split attributes were present.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.doc.CellReference;
import com.tf.cvcalc.doc.CellReferenceParser;

class SheetViewHandler3 extends XmlElementHandler{
    final CellReaderContext owner;

    SheetViewHandler3(CellReaderContext owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {

        String state = attributes.getValue("state");
        if (state != null) {
            // Both frozen and frozenSplit freeze the sheet; any other state, or none, leaves the
            // frozen flag as it was.
            if (state.equals("frozenSplit")) {
                owner.currentSheet.setFrozen(true);
            } else if (state.equals("frozen")) {
                owner.currentSheet.setFrozen(true);
            }
        }
        String xsplit = attributes.getValue("xSplit");
        if (xsplit != null) {
            owner.currentSheet.setHorizontalSplit((int) Double
                    .parseDouble(xsplit));
        }
        String ysplit = attributes.getValue("ySplit");
        if (ysplit != null) {
            owner.currentSheet.setVerticalSplit((int) Double
                    .parseDouble(ysplit));
        }
        String topLeftCell = attributes.getValue("topLeftCell");
        if (topLeftCell != null) {
            CellReference cellPointer = new CellReference();
            // The reference is parsed against a base row and column of 0, and the parsed row and
            // column become the sheet's top row and left column.
            CellReferenceParser.parse(owner.currentSheet, cellPointer, 0, 0, topLeftCell, false);
            owner.currentSheet.setTopRow(cellPointer.getRow());
            owner.currentSheet.setLeftColumn(cellPointer.getColumn());              
        }
        // The mode depends only on presence, not value: no xSplit gives 2, xSplit without ySplit
        // gives 1, and both give 0, so xSplit="0" still counts as present.
        if (xsplit == null) {
            owner.currentSheet.setPaneMode((short)2);
        } else if (ysplit == null) {
            owner.currentSheet.setPaneMode((short)1);
        } else {
            owner.currentSheet.setPaneMode((short)0);
        }
    }

    @Override
    public void endElement(String name) throws SAXException {

    }
}
