/*
 * When a sheetView starts, sets the sheet's selected flag from tabSelected and makes the
 * topLeftCell reference the sheet's top row and left column. Each attribute is applied only when
 * present, and the two are handled independently.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.formula.FormulaException;
import com.tf.cvcalc.doc.util.CellRefParser;
import com.tf.cvcalc.ctrl.filter.xlsx.reader.ReaderTask;

class SheetViewHandler extends ReaderTask {

    /** The worksheet parser. */
    final WorksheetParser parser;

    /**
     * Constructor.
     * 
     * @param parser the {@link WorksheetParser}
     */
    SheetViewHandler(WorksheetParser parser) {
        super();
        this.parser = parser;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onStart() {

        String tabSelectedStr = parser.getAttribute("tabSelected");
        if (tabSelectedStr != null ) {
            // Only "1" or "true" select the tab; any other present value, such as "0", deselects
            // it, while a missing attribute leaves the flag as it was.
            boolean tabSelected = tabSelectedStr.equals("1") || tabSelectedStr.equals("true");
            WorksheetParser.getSheet(parser).setSelected(tabSelected);
        }

        String topLeftCellStr = parser.getAttribute("topLeftCell");
        if (topLeftCellStr != null ) {
            try {
                // The reference is parsed against the sheet's own workbook and index, and the
                // first row and first column of the resulting range become the view origin.
                CellRange topLeftCell = CellRefParser.parse(WorksheetParser.getSheet(parser).getBook(), topLeftCellStr, WorksheetParser.getSheet(parser).getSheetIndex());
                
                int topRow = topLeftCell.getFirstRow();
                int leftColumn = topLeftCell.getFirstColumn();

                WorksheetParser.getSheet(parser).setTopRow(topRow);
                WorksheetParser.getSheet(parser).setLeftColumn(leftColumn);
        
            	} catch (FormulaException e) {
            		// If the reference fails to parse, the error is logged and neither the top row
            		// nor the left column changes.
            		DebugLog.logError(LogCategory.CALC, e.getMessage(), e);
            	}
        }
    }
}
