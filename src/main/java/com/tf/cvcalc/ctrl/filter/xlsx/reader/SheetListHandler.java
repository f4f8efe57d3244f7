/*
 * Handles the sheets element of the workbook part. When it starts, a new empty reader list is
 * installed, and SheetEntryHandler adds one reader per sheet. When it ends, each reader's name,
 * visibility flags and drawing are applied to the workbook sheet with the same index.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * xlsx파일 내 xl/workbook.xml파일 내 sheets태그에 해당하는 핸들러
 *
 */
class SheetListHandler extends XmlElementHandler {

    private SheetListHandler(ShapeReadContext lreader) {
        super(lreader);
        this.workbook = lreader;
    }

    SheetListHandler(ShapeReadContext lreader, SyntheticMarker access) {
        this(lreader);
    }

    /** The constructor the workbook reader's registration calls: the reader is the importer's ShapeReadContext. */
    SheetListHandler(WorkbookPartReader reader, SyntheticMarker access) {
        this((ShapeReadContext) reader);
    }

    @Override
    public void startElement(String qualifiedName, Attributes attributes)
            throws SAXException {

        ShapeReadContext.setSheetReaders(workbook, new ArrayList());
    }

    @Override
    public void endElement(String qualifiedName) throws SAXException {

        // rename and hide the sheets, if necessary
        int numSheets = WorkbookPartReader.getSheetReaders(workbook).size();

        // Reader i is applied to workbook sheet i: renameSheet adds the sheets the workbook lacks,
        // and trimSheets drops those beyond the ones the part lists.
        for (int loop = 0; loop < ShapeReadContext.getSheetReaders(workbook).size(); loop++) {
            WorksheetReader sheet = (WorksheetReader)ShapeReadContext.getSheetReaders(workbook).get(loop);

            // rename the sheet
            workbook.book.renameSheet(loop, sheet.getSheetName());

            // hide
            if (sheet.isVisible()) {
                // A reader's visible flag takes precedence over its hidden flag; with neither set,
                // the sheet's visibility is left unchanged.
                workbook.book.getSheet(loop).setVisibility((byte) 32);
            }
            else if(sheet.isHidden()){
                workbook.book.getSheet(loop).setVisibility((byte) 48);
            }

            sheet.setDrawing(workbook.book.getSheet(loop));
        }

        workbook.book.trimSheets(numSheets);
    }

    final ShapeReadContext workbook;
}
