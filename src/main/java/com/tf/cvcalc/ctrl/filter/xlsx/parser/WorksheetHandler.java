/*
 * When the worksheet element ends, after all of its content has been dispatched, calls complete()
 * on the WorksheetParser's sheet.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import com.tf.cvcalc.ctrl.filter.xlsx.reader.ReaderTask;

class WorksheetHandler extends ReaderTask {
    final WorksheetParser parser;

    WorksheetHandler(WorksheetParser worksheetparser) {
        super();
        parser = worksheetparser;
    }

    @Override
    public void onEnd() {
        WorksheetParser.getSheet(parser).complete();
    }
}
