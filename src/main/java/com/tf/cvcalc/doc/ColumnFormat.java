package com.tf.cvcalc.doc;

/**
 * The format of a run of columns as the xlsx column reader makes it: a {@link ColumnInfo}.
 */
public class ColumnFormat extends ColumnInfo {

    public ColumnFormat(int firstColumn, int lastColumn, short width, short xfIndex) {
        super(firstColumn, lastColumn, width, xfIndex);
    }
}
