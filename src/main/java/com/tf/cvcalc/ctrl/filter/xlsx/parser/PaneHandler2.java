/*
 * Binds pane elements to a WorksheetParser through a start callback that reads nothing and leaves
 * the sheet untouched.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import com.tf.cvcalc.ctrl.filter.xlsx.reader.ReaderTask;

class PaneHandler2 extends ReaderTask {
    final WorksheetParser parser;

    PaneHandler2(WorksheetParser worksheetparser) {
        super();
        parser = worksheetparser;
    }

    @Override
    public void onStart() {
        // pane settings are not applied
    }
}
