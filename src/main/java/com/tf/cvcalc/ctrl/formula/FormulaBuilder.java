package com.tf.cvcalc.ctrl.formula;

import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.doc.formula.FormulaException;

/**
 * The .xlsx readers' access to the formula compiler: hands formula text on to the workbook's
 * {@link com.tf.cvcalc.doc.formula.FormulaParser}.
 */
public class FormulaBuilder {

    /**
     * The internal tokens of the formula text; with reference set its result is a reference (a chart's data), else
     * a value (a cell's).
     */
    public byte[] parseFormula(String text, Workbook book, boolean reference) throws FormulaException {
        return book.getFormulaManager().getFormulaParser().parse(text, !reference);
    }
}
