package com.tf.cvcalc.ctrl.formula;

import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.doc.formula.FormulaException;

/**
 * The .xlsx readers' access to the formula compiler: hands formula text on to the workbook's
 * {@link com.tf.cvcalc.doc.formula.FormulaParser}.
 */
public class FormulaBuilder {

    /** The internal tokens of the formula text; a cell formula's result is a value, another one's a reference. */
    public byte[] parseFormula(String text, Workbook book, boolean cellFormula) throws FormulaException {
        return book.getFormulaManager().getFormulaParser().parse(text, cellFormula);
    }
}
