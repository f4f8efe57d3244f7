package com.tf.cvcalc.base.util;

public final class CharUtil {

    private CharUtil() {
    }

    /** True for a decimal digit of any script, full-width digits included. */
    public static boolean isDigit(char ch) {
        return Character.isDigit(ch);
    }
}
