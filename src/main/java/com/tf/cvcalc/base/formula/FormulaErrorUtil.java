package com.tf.cvcalc.base.formula;

/**
 * The error values a cell or formula can hold, and their codes.
 */
public final class FormulaErrorUtil {

    private static final String[] NAMES = {"#NULL!", "#DIV/0!", "#VALUE!", "#REF!", "#NAME?", "#NUM!", "#N/A"};
    private static final byte[] CODES = {0x00, 0x07, 0x0F, 0x17, 0x1D, 0x24, 0x2A};

    private FormulaErrorUtil() {
    }

    /** The code of an error text such as #DIV/0!; #VALUE! for a text that names no error. */
    public static byte toErrorCode(String text) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(text)) {
                return CODES[i];
            }
        }
        return 0x0F;
    }
}
