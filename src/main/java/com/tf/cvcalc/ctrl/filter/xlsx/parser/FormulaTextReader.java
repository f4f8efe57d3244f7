/*
 * On end, prefixes the element text with = and parses it with the workbook's formula parser. The
 * result is stored as the cell's formula data, which CellValueReader reads when the cell ends. Any
 * exception is logged, and the data stays as it was cleared at cell start.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.cvcalc.ctrl.filter.xlsx.reader.ReaderTask;

class FormulaTextReader extends ReaderTask {

    final WorksheetParser model;
    
    private FormulaTextReader(WorksheetParser p) {
        this.model = p;
    }
    
    @Override
    public void onEnd() {
        try {
            WorksheetParser.setData(model, WorksheetParser.getSheet(model).getBook().getFormulaManager().getFormulaParser().parse(
                    "=" + model.getText(), true));
        } catch (Exception e) {
            DebugLog.logError(LogCategory.CALC, e.getMessage(), e);
        }
    }

    FormulaTextReader(WorksheetParser p, CellParseHelper token) {
        this(p);
    }
}
