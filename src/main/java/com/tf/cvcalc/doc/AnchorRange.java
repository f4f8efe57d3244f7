package com.tf.cvcalc.doc;

/**
 * A cell anchor given by its eight parts: first row and its offset, first column and its offset, then the same
 * for the last cell.
 */
public class AnchorRange extends CellAnchor {

    public AnchorRange(int firstRow, int firstRowOffset, int firstColumn, int firstColumnOffset, int lastRow,
            int lastRowOffset, int lastColumn, int lastColumnOffset) {
        super(firstRow, firstRowOffset, firstColumn, firstColumnOffset, lastRow, lastRowOffset, lastColumn,
                lastColumnOffset);
    }
}
