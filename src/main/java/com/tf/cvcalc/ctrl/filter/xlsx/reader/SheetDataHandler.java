package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * Reader for \&lt;sheetData\&gt;: its rows and cells have their own handlers.
 */
class SheetDataHandler extends CellIgnoreHandler {

    SheetDataHandler(CellReaderContext reader) {
        super(reader, null);
    }
}
