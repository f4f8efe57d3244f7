package com.tf.cvcalc.doc.formula;

import com.tf.cvcalc.doc.Workbook;

import java.util.Locale;

/**
 * The workbook's formula services.
 */
public class FormulaManager {

    private final FormulaParser parser;

    public FormulaManager(Workbook book) {
        parser = new FormulaParser(book, new FormulaReferenceParser(book), false, Locale.US);
    }

    public FormulaParser getFormulaParser() {
        return parser;
    }
}
