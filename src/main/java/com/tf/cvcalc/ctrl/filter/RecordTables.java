package com.tf.cvcalc.ctrl.filter;

/**
 * Tables of BIFF codes.
 */
public final class RecordTables {

    /** The palette index of each colour of a PALETTE record, in record order. */
    public static final int[] FUNCTION_CODE_MAP_A = new int[56];

    static {
        for (int i = 0; i < FUNCTION_CODE_MAP_A.length; i++) {
            FUNCTION_CODE_MAP_A[i] = 8 + i;
        }
    }

    private RecordTables() {
    }
}
