package com.tf.cvcalc.doc.formula;

/**
 * The workbook's formula services.
 */
public class FormulaManager {

    private final FormulaParser parser = new FormulaParser();

    public FormulaParser getFormulaParser() {
        return parser;
    }
}
