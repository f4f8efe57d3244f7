/*
 * Reader task that, when its element starts, parses the ref attribute as a cell range on the
 * current sheet. If the range spans more than one row and the sheet has no used range yet, it
 * records the first and last row as the sheet's used range. A FormulaException from the parse is
 * logged and the sheet is left unchanged.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.cvcalc.ctrl.filter.xlsx.reader.ReaderTask;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.formula.FormulaException;
import com.tf.cvcalc.doc.util.CellRefParser;

class CellRangeReader extends ReaderTask {

    final WorksheetParser model;
    
    private CellRangeReader(WorksheetParser p) {
        this.model = p;
    }
    
    @Override
    public void onStart() {
        String ref = model.getAttribute("ref");
        try {
            final CellRange range = CellRefParser.parse(
                    WorksheetParser.getSheet(model).getBook(),
                    ref,
                    WorksheetParser.getSheet(model).getSheetIndex());
            if(range != null) {
                int endRow = range.getLastRow();
                int startRow = range.getFirstRow();
                // A used-range start of -1 means none is set, so only the first qualifying range
                // is applied; a ref such as A1:D1 has equal first and last rows and is skipped.
                if(endRow > startRow && WorksheetParser.getSheet(model).getUsedRangeStart() == -1) {
                    WorksheetParser.getSheet(model).setUsedRange(startRow, endRow);
                }
            }
        } catch (FormulaException e) {
            DebugLog.logError(LogCategory.CALC, e.getMessage(), e); 
        }
    }

    /**
     * The token is not read; it only selects this package-visible constructor instead of the
     * private one.
     */
    CellRangeReader(WorksheetParser p, CellParseHelper token) {
        this(p);
    }
}
