package com.tf.cvcalc.doc.chart.rec;

/**
 * The kinds a data label's settings take: the label's kind and its value's kind.
 */
public final class DataLabelOption {

    /** The label shows what its chart type shows by default. */
    public static final short DEFAULT = 0;

    /** The value is a number, formatted by the label's number format. */
    public static final short NUMBER = 1;

    private DataLabelOption() {
    }
}
