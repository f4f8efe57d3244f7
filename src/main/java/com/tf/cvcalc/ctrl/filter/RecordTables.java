package com.tf.cvcalc.ctrl.filter;

/**
 * Tables of BIFF codes.
 */
public final class RecordTables {

    /** The palette index of each colour of a PALETTE record, in record order. */
    public static final int[] FUNCTION_CODE_MAP_A = new int[56];

    /** The palette index of each colour of a chart record's colour table, in table order (the same order). */
    public static final int[] ROW_INDEX_MAP_A = FUNCTION_CODE_MAP_A;

    /**
     * The palette index of a colour index that a chart record gives (0 to 64, or -1 for automatic), at that
     * index plus one: the palette keeps the file's colour indexes.
     */
    public static final byte[] SMALL_CODES = new byte[66];

    static {
        for (int i = 0; i < FUNCTION_CODE_MAP_A.length; i++) {
            FUNCTION_CODE_MAP_A[i] = 8 + i;
        }
        for (int i = 0; i < SMALL_CODES.length; i++) {
            SMALL_CODES[i] = (byte) (i - 1);
        }
    }

    private RecordTables() {
    }
}
