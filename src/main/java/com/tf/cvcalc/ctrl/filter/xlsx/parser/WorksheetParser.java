/*
 * Parses one worksheet part into a Sheet by mapping worksheet element names to reader tasks. The
 * tasks share this parser's per-cell state: RowHandler2 sets the row number and resets the column
 * to -1, ValueHandler stores the text of each v element as the cell value, and WorksheetHandler
 * completes the sheet when the worksheet element ends. Tasks read and write that state through the
 * static accessors, so it reflects the most recent row and value seen.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import java.util.Hashtable;


import com.tf.cvcalc.doc.Sheet;

public class WorksheetParser extends BaseXmlHandler {
    private Sheet       sheet;
    /**
     * Zero-based row index set by RowHandler2 from the one-based r attribute.
     */
    private int         rowNumber;
    /**
     * Reset to -1 by RowHandler2 at each row start.
     */
    private int         columnNumber;
    private short       rowHeight;
    private String      sharedRef;
    /**
     * Raw text of the latest v element, set by ValueHandler when that element ends; nothing here
     * clears it between cells.
     */
    private String      cellValue;
    private byte        data[];

    /**
     * sheet is assigned only after the base constructor has run registerHandlers, so tasks must
     * call getSheet while parsing and not when they are constructed.
     */
    public WorksheetParser(Sheet sheet) {
        this.sheet = sheet;
    }

    @Override
    protected void registerHandlers(Hashtable hashtable) {
        // Keys are compared with SAX qualified names, so a prefixed element name finds no entry
        // and is logged as unhandled.
        hashtable.put("worksheet", new WorksheetHandler(this));
        hashtable.put("dimension", new CellRangeReader(this, null));
        hashtable.put("sheetViews", new SheetViewsHandler(this));
        hashtable.put("sheetView", new SheetViewHandler(this));
        hashtable.put("pane", new PaneHandler2(this));
        hashtable.put("selection", new SelectionHandler2(this));
        hashtable.put("sheetFormatPr", new SheetFormatPrHandler(this));
        hashtable.put("sheetData", new SheetDataHandler(this));
        // A row starts before its c children do, so the row index set here is already in place
        // when their tasks run.
        hashtable.put("row", new RowHandler2(this));

        hashtable.put("c", new CellValueReader(this, null));
        // v is handled at its end, once characters has gathered the element's full text.
        hashtable.put("v", new ValueHandler(this));
        hashtable.put("f", new FormulaTextReader(this, null));
        hashtable.put("phoneticPr", new PhoneticPrHandler2(this));
        hashtable.put("pageMargins", new PageMarginsReader(this, null));
        hashtable.put("pageSetup", new PageSetupHandler2(this));
    }

    static Sheet getSheet(WorksheetParser parser) {
        return parser.sheet;
    }

    /**
     * Each static setter returns the value it stores, so it can be used inside an expression.
     */
    static String setCellValue(WorksheetParser parser, String cellValue) {
        parser.cellValue = cellValue;
        return cellValue;
    }

    static byte[] setData(WorksheetParser parser, byte[] data) {
        parser.data = data;
        return data;
    }

    static int setRowNumber(WorksheetParser parser, int rowNumber) {
        parser.rowNumber = rowNumber;
        return rowNumber;
    }

    static int setColumnNumber(WorksheetParser parser, int columnNumber) {
        parser.columnNumber = columnNumber;
        return columnNumber;
    }

    static short setRowHeight(WorksheetParser parser, short rowHeight) {
        parser.rowHeight = rowHeight;
        return rowHeight;
    }

    static String setSharedRef(WorksheetParser parser, String sharedRef) {
        parser.sharedRef = sharedRef;
        return sharedRef;
    }

    static String getSharedRef(WorksheetParser parser) {
        return parser.sharedRef;
    }

    static String getCellValue(WorksheetParser parser) {
        return parser.cellValue;
    }

    static int getRowNumber(WorksheetParser parser) {
        return parser.rowNumber;
    }

    static int getColumnNumber(WorksheetParser parser) {
        return parser.columnNumber;
    }

    static short getRowHeight(WorksheetParser parser) {
        return parser.rowHeight;
    }

    static byte[] getData(WorksheetParser parser) {
        return parser.data;
    }
}
