package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * Reader for \&lt;sheetPr\&gt;: its tab colour and page setup properties have their own handlers.
 */
class SheetPropertiesHandler extends NoOpElementHandler2 {

    SheetPropertiesHandler(WorksheetReader reader) {
        super(reader);
    }
}
