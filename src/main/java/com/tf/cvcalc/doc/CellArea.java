package com.tf.cvcalc.doc;

/**
 * A block of cells from (firstRow, firstColumn) to (lastRow, lastColumn), both ends included.
 */
public class CellArea extends CellRange {

    public CellArea(int firstRow, int firstColumn, int lastRow, int lastColumn) {
        super(firstRow, firstColumn, lastRow, lastColumn);
    }

    /** An area of the first cell. */
    public CellArea() {
        this(0, 0, 0, 0);
    }

    public int getRow() {
        return getFirstRow();
    }

    public int getColumn() {
        return getFirstColumn();
    }
}
