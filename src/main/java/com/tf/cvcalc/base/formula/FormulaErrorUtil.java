package com.tf.cvcalc.base.formula;

/**
 * The error values a cell can hold and their codes.
 */
public final class FormulaErrorUtil {

    private static final String[] TEXTS = {"#NULL!", "#DIV/0!", "#VALUE!", "#REF!", "#NAME?", "#NUM!", "#N/A"};
    private static final byte[] CODES = {0x00, 0x07, 0x0F, 0x17, 0x1D, 0x24, 0x2A};

    private FormulaErrorUtil() {
    }

    /** The code of an error text such as "#DIV/0!", or -1 if it is none. */
    public static byte toErrorCode(String text) {
        for (int i = 0; i < TEXTS.length; i++) {
            if (TEXTS[i].equalsIgnoreCase(text)) {
                return CODES[i];
            }
        }
        return -1;
    }

    /** The text of an error code, or null if it is none. */
    public static String getText(byte code) {
        for (int i = 0; i < CODES.length; i++) {
            if (CODES[i] == code) {
                return TEXTS[i];
            }
        }
        return null;
    }

    /** The code of an error text (the xlsx cell reader's name for {@link #toErrorCode(String)}). */
    public static byte parseErrorCode(String text) {
        return toErrorCode(text);
    }
}
