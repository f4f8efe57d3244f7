/*
 * When a v element ends, stores the text gathered since it started as the WorksheetParser's
 * current cell value.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import com.tf.cvcalc.ctrl.filter.xlsx.reader.ReaderTask;

class ValueHandler extends ReaderTask {
    final WorksheetParser parser;

    ValueHandler(WorksheetParser worksheetparser) {
        super();
        parser = worksheetparser;
    }

    @Override
    public void onEnd() {
        WorksheetParser.setCellValue(parser, parser.getText());
    }
}
