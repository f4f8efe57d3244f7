package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.doc.formula.FormulaFactory;

/**
 * The sheet references of the formulas of an .xlsx workbook: a {@link RangeFormulaParser} for the workbook
 * reader's formula compiler.
 */
public class XlsxFormulaFactory extends RangeFormulaParser implements FormulaFactory {

    public XlsxFormulaFactory(Workbook book) {
        super(book);
    }
}
