package com.tf.cvcalc.doc;

/**
 * The cells a filter or a format applies to, from (firstRow, firstColumn) to (lastRow, lastColumn).
 */
public class CellBounds extends CellRange {

    public CellBounds() {
    }

    public CellBounds(int firstRow, int firstColumn, int lastRow, int lastColumn) {
        super(firstRow, firstColumn, lastRow, lastColumn);
    }
}
