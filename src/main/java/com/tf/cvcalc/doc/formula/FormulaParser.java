package com.tf.cvcalc.doc.formula;

/**
 * Compiles formula text into the internal token form. Stand-in until the formula job (J9, the missing
 * FormulaBuilder) writes the compiler: it refuses every formula, so a reader keeps the cell's cached value.
 */
public class FormulaParser {

    public byte[] parse(String formula, boolean cellFormula) throws FormulaException {
        throw new FormulaException("no formula compiler for " + formula);
    }
}
