package com.tf.cvcalc.ctrl.filter;

/**
 * The tables of the import filters under a second name: {@link RecordTables}.
 */
public final class FilterConstants {

    /** The palette index of each colour of a file's palette, in its order. */
    public static final int[] FUNCTION_CODE_MAP_A = RecordTables.FUNCTION_CODE_MAP_A;

    private FilterConstants() {
    }
}
