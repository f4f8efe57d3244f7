package com.tf.cvcalc.base.formula;

/**
 * The names of the boolean values as cells and formulas write them.
 */
public final class BooleanNames {

    private BooleanNames() {
    }

    public static String getTrueName() {
        return "TRUE";
    }

    public static String getFalseName() {
        return "FALSE";
    }
}
