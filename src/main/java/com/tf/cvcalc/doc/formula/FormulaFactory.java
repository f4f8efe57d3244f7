package com.tf.cvcalc.doc.formula;

/**
 * Makes the parts a formula compiler looks up in its workbook (the sheet references of a formula text); a
 * {@link FormulaReferenceParser} that a reader gives its {@link FormulaParseContext}.
 */
public interface FormulaFactory {
}
