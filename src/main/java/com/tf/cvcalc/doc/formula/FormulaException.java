package com.tf.cvcalc.doc.formula;

/**
 * A formula or a cell reference that cannot be read.
 */
public class FormulaException extends Exception {

    public FormulaException(String message) {
        super(message);
    }
}
