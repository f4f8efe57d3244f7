/*
 * Binds sheetViews elements to a WorksheetParser without overriding any ReaderTask callback.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import com.tf.cvcalc.ctrl.filter.xlsx.reader.ReaderTask;

class SheetViewsHandler extends ReaderTask {
    final WorksheetParser parser;

    SheetViewsHandler(WorksheetParser worksheetparser) {
        super();
        parser = worksheetparser;
    }
}
