/*
 * Turns each sheet element of the workbook part into a WorksheetReader. It appends that reader to
 * the list SheetListHandler installed when the enclosing sheets element opened, so that element
 * must start first.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * workbook.xml파일 내에 sheet정보를 읽고 기록하는 핸들러
 *
 */
class SheetEntryHandler extends XmlElementHandler {

    private SheetEntryHandler(ShapeReadContext workbookReader) {
        super(workbookReader);
        this.workbook = workbookReader;
    }

    SheetEntryHandler(ShapeReadContext workbookReader, SyntheticMarker access) {
        this(workbookReader);
    }

    /** The constructor the workbook reader's registration calls: the reader is the importer's ShapeReadContext. */
    SheetEntryHandler(WorkbookPartReader reader, SyntheticMarker access) {
        this((ShapeReadContext) reader);
    }

    @Override
    public void startElement(String qualifiedName, Attributes attributes)
            throws SAXException {

        // get some attributes and store them in the sheet
        // and rename the sheet
        String name = attributes.getValue("name");
        // sheetId is required: Integer.parseInt throws NumberFormatException if it is missing or
        // not a number.
        int id = Integer.parseInt(attributes.getValue("sheetId"));

        WorksheetReader sheet = ShapeReadContext.createSheetReader(workbook, workbook.book, attributes);
        sheet.setSheetName(name);
        sheet.setCount(id);
        ShapeReadContext.getSheetReaders(workbook).add(sheet);

        // The state attribute only records flags on the reader here; SheetListHandler turns them
        // into sheet visibility once all sheets are read.
        String value = attributes.getValue("state");
        if (value != null) {
            if (value.equals("hidden")) {
                sheet.setVisible(true);
            } else if (value.equals("veryHidden")) {
                sheet.setHidden(true);
            }
        }
    }



    public void onSheetAttributes(String string, Attributes attributes)
            throws SAXException {

    }

    final ShapeReadContext workbook;
}
