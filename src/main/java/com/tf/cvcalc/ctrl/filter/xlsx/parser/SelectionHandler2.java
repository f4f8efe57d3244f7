/*
 * When a selection element starts, parses its activeCell reference against the sheet's workbook
 * and sheet index. It then makes a Selection built on the cell at position 0 of that range the
 * sheet's selection.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.Selection;
import com.tf.cvcalc.doc.SelectionHelper;
import com.tf.cvcalc.doc.formula.FormulaException;
import com.tf.cvcalc.doc.util.CellRefParser;
import com.tf.cvcalc.ctrl.filter.xlsx.reader.ReaderTask;

class SelectionHandler2 extends ReaderTask {
    final WorksheetParser parser;

    SelectionHandler2(WorksheetParser worksheetparser) {
        super();
        parser = worksheetparser;
    }

    @Override
    public void onStart() {
        String s = parser.getAttribute("activeCell");
        try {
            // A missing activeCell is passed to the parser as null; a FormulaException is caught
            // below and logged, leaving the earlier selection in place.
            CellRange cr = CellRefParser.parse(WorksheetParser.getSheet(parser).getBook(), s, WorksheetParser.getSheet(parser).getSheetIndex());
            
            SelectionHelper selectionHelper = SelectionHelper.forSheet(WorksheetParser.getSheet(parser));
            // Only the cell at position 0 of the parsed range goes into the new Selection.
            WorksheetParser.getSheet(parser).setSelection(new Selection(selectionHelper, cr.getCell(0)));
        } catch (FormulaException formulaexception) {
            DebugLog.logError(LogCategory.CALC, formulaexception.getMessage(), formulaexception);
        }
    }
}
