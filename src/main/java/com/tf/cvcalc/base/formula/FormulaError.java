package com.tf.cvcalc.base.formula;

/**
 * An error value, such as #DIV/0!, by its code.
 */
public class FormulaError {

    private final byte code;

    public FormulaError(byte code) {
        this.code = code;
    }

    public byte getCode() {
        return code;
    }

    /** The error's text. */
    @Override
    public String toString() {
        return FormulaErrorUtil.getText(code);
    }
}
