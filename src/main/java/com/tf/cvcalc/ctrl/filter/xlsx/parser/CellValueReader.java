/*
 * Turns one worksheet cell element into a cell on the current sheet. onStart clears the value and
 * formula held in WorksheetParser, resolves the r reference to a column, and stores the s
 * attribute and the t type. While the element is open, other readers fill in the value text and
 * the parsed formula, for example FormulaTextReader. onEnd then chooses the sheet setter from the
 * stored type, and every setter receives the parser's row number, the resolved column and the
 * stored s value.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.cvcalc.base.formula.FormulaErrorUtil;
import com.tf.cvcalc.ctrl.filter.xlsx.reader.ReaderTask;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.formula.FormulaException;
import com.tf.cvcalc.doc.util.CellRefParser;

class CellValueReader extends ReaderTask {

    final WorksheetParser model;
    
    private CellValueReader(WorksheetParser p) {
        this.model = p;
    }
    
    @Override
    public void onStart() {
        // Cleared first so that a cell with no value or formula content does not inherit them from
        // the previous cell.
        WorksheetParser.setCellValue(model, null);
        WorksheetParser.setData(model, null);
        String rowIndex = model.getAttribute("r");
        
        try {
            final CellRange range = CellRefParser.parse(
                    WorksheetParser.getSheet(model).getBook(),
                    rowIndex,
                    WorksheetParser.getSheet(model).getSheetIndex());
            
            // Only the first column of the parsed reference is kept; the row comes from the
            // parser's row number, not from r.
            WorksheetParser.setColumnNumber(model, range.getFirstColumn());
        } catch (FormulaException e) {
            DebugLog.logError(LogCategory.CALC, e.getMessage(), e); 
            // If r cannot be parsed, the cell goes one column right of the previous cell; for
            // example, after column 3 the next cell is placed in column 4.
            WorksheetParser.setColumnNumber(model, WorksheetParser.getColumnNumber(model) + 1);
        }
        
        String style = model.getAttribute("s");
        
        // A missing s stores 0. Otherwise the text is parsed as an int and narrowed to short, so
        // non-numeric text throws NumberFormatException.
        if(style == null) {
            WorksheetParser.setRowHeight(model, (short) 0);
        } else {
            WorksheetParser.setRowHeight(model, (short) Integer.parseInt(style));
        }
        
        WorksheetParser.setSharedRef(model, model.getAttribute("t"));
    }
    
    @Override
    public void onEnd() {
        // No type, or type n, means a number, blank or formula cell. A t value other than n, s, b,
        // e or str matches no branch and writes no cell.
        if (WorksheetParser.getSharedRef(model) == null || WorksheetParser.getSharedRef(model).equals("n")) {
            // With neither a value nor a formula, a blank cell is written that carries only the s
            // value.
            if (WorksheetParser.getCellValue(model) == null && WorksheetParser.getData(model) == null) {
                WorksheetParser.getSheet(model).setBlankCell(WorksheetParser.getRowNumber(model), WorksheetParser.getColumnNumber(model), WorksheetParser.getRowHeight(model));
            } else if (WorksheetParser.getData(model) == null) {
                double dvalue = Double.parseDouble(WorksheetParser.getCellValue(model));
                WorksheetParser.getSheet(model).setNumber(WorksheetParser.getRowNumber(model), WorksheetParser.getColumnNumber(model), dvalue, WorksheetParser.getRowHeight(model));
            } else {
                // When a formula is present, the cached value is used if there is one, otherwise 0
                // is used.
                WorksheetParser.getSheet(model).setFormulaCell(WorksheetParser.getRowNumber(model), WorksheetParser.getColumnNumber(model), 
                        WorksheetParser.getData(model), WorksheetParser.getCellValue(model) == null ? 0 : Double.parseDouble(WorksheetParser.getCellValue(model)), (byte) 0, WorksheetParser.getRowHeight(model));
            }
        } else if (WorksheetParser.getSharedRef(model).equals("s")) {
            // For type s, the value is an integer index into the shared string table.
            int index = Integer.parseInt(WorksheetParser.getCellValue(model));
            WorksheetParser.getSheet(model).setStringIndex(WorksheetParser.getRowNumber(model), WorksheetParser.getColumnNumber(model), index, WorksheetParser.getRowHeight(model));
        } else if (WorksheetParser.getSharedRef(model).equals("b")) {
            // For type b, only the text 1 gives true and any other integer gives false; the held
            // formula data is then set on the same cell.
            boolean flag = (Integer.parseInt(WorksheetParser.getCellValue(model)) == 1) ? true : false;
            WorksheetParser.getSheet(model).setBoolean(WorksheetParser.getRowNumber(model), WorksheetParser.getColumnNumber(model), flag, WorksheetParser.getRowHeight(model));
            WorksheetParser.getSheet(model).setFormula(WorksheetParser.getRowNumber(model), WorksheetParser.getColumnNumber(model), WorksheetParser.getData(model));
        } else if (WorksheetParser.getSharedRef(model).equals("e")) {
            // For type e, the error text is mapped to an error code by FormulaErrorUtil, and then
            // the formula data is set on the same cell.
            byte errorCode = FormulaErrorUtil.toErrorCode(WorksheetParser.getCellValue(model));
            WorksheetParser.getSheet(model).setError(WorksheetParser.getRowNumber(model), WorksheetParser.getColumnNumber(model), errorCode, WorksheetParser.getRowHeight(model));
            WorksheetParser.getSheet(model).setFormula(WorksheetParser.getRowNumber(model), WorksheetParser.getColumnNumber(model), WorksheetParser.getData(model));
        } else if (WorksheetParser.getSharedRef(model).equals("str")) {
            // For type str, the cell is a formula whose cached result is the value text, which is
            // passed through as a string.
            WorksheetParser.getSheet(model).setStringFormulaCell(WorksheetParser.getRowNumber(model), WorksheetParser.getColumnNumber(model),
                    WorksheetParser.getData(model), WorksheetParser.getCellValue(model), (byte) 0, WorksheetParser.getRowHeight(model));
        }
    }

    /**
     * The token is not read; it only selects this package-visible constructor.
     */
    CellValueReader(WorksheetParser p, CellParseHelper token) {
        this(p);
    }
}
