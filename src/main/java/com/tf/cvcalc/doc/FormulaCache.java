package com.tf.cvcalc.doc;

/**
 * The result that a formula record caches in 8 bytes: a number, or, when the last two bytes are 0xFFFF, the kind
 * of the result in the first byte (0 a string, which a STRING record holds, 1 a boolean, 2 an error, 3 an empty
 * string) and its value in the third.
 */
public final class FormulaCache {

    public static final int EMPTY = 0;
    public static final int NUMBER = 1;
    public static final int STRING = 2;
    public static final int BOOLEAN = 3;
    public static final int ERROR = 4;

    private FormulaCache() {
    }

    /** The kind of the result: EMPTY, NUMBER, STRING, BOOLEAN or ERROR. */
    public static int getType(long result) {
        if (result >>> 48 != 0xFFFF) {
            return NUMBER;
        }
        switch ((int) result & 0xFF) {
            case 0:
                return STRING;
            case 1:
                return BOOLEAN;
            case 2:
                return ERROR;
            default:
                return EMPTY;
        }
    }

    public static boolean getBoolean(long result) {
        return (result >> 16 & 0xFF) != 0;
    }

    public static byte getError(long result) {
        return (byte) (result >> 16);
    }
}
