package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * Reader for \&lt;sheetViews\&gt;: each sheetView has its own handler.
 */
class SheetViewsHandler extends SheetNoOpHandler2 {

    SheetViewsHandler(WorksheetReader reader) {
        super(reader);
    }
}
