package com.tf.cvcalc.doc;

/**
 * A block of cells as the NXL reader names it ({@link CellArea}).
 */
public class CellAreaRange extends CellArea {

    public CellAreaRange(int firstRow, int firstColumn, int lastRow, int lastColumn) {
        super(firstRow, firstColumn, lastRow, lastColumn);
    }
}
