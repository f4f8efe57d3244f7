package com.tf.cvcalc.doc;

/**
 * A cached cell of an external book while it is read: its position, its value type and its value.
 */
public class ExternalCellData {

    public int row;
    public int column;
    public int type;
    public Object value;

    public ExternalCellData(int row, int column, int type) {
        this.row = row;
        this.column = column;
        this.type = type;
    }
}
