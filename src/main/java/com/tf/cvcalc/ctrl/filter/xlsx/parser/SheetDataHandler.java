/*
 * Binds sheetData elements to a WorksheetParser without overriding any ReaderTask callback.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import com.tf.cvcalc.ctrl.filter.xlsx.reader.ReaderTask;

class SheetDataHandler extends ReaderTask {
    final WorksheetParser parser;

    SheetDataHandler(WorksheetParser worksheetparser) {
        super();
        parser = worksheetparser;
    }
}
