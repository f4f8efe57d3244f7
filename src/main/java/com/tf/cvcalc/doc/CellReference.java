package com.tf.cvcalc.doc;

/**
 * A reference to one cell, as a range whose first cell it is.
 */
public class CellReference extends CellRange {

    public int getRow() {
        return getFirstRow();
    }

    public int getColumn() {
        return getFirstColumn();
    }
}
