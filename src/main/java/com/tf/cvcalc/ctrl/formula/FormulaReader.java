package com.tf.cvcalc.ctrl.formula;

import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;

import java.util.ArrayList;

/**
 * The .xls reader's name for the {@link FormulaTokenWriter}: it turns the BIFF formulas of a workbook or a sheet
 * into the internal token form.
 */
public class FormulaReader extends FormulaTokenWriter {

    /** biff5: whether the formulas are of BIFF5 layout. */
    public FormulaReader(Workbook workbook, boolean biff5) {
        super(workbook, biff5);
    }

    public FormulaReader(Sheet sheet, boolean biff5) {
        super(sheet, biff5);
    }

    /** The same as {@link #setSheetRefIndices(ArrayList)}. */
    public void setExternSheetIndexes(ArrayList sheetRefs) {
        setSheetRefIndices(sheetRefs);
    }
}
