package com.tf.cvcalc.doc;

/**
 * The cell anchor of an object as the NXL reader names it ({@link CellAnchor}); its start and end are the first
 * and last columns, as an auto filter's drop-downs are laid out along them.
 */
public class ClientAnchor extends CellAnchor {

    public ClientAnchor(CellRange range) {
        super(range);
    }

    public ClientAnchor(int firstRow, int firstRowOffset, int firstColumn, int firstColumnOffset, int lastRow,
            int lastRowOffset, int lastColumn, int lastColumnOffset) {
        super(firstRow, firstRowOffset, firstColumn, firstColumnOffset, lastRow, lastRowOffset, lastColumn,
                lastColumnOffset);
    }

    /** The first column, as getFirstColumn(). */
    public int getStart() {
        return getFirstColumn();
    }

    /** The last column, as getLastColumn(). */
    public int getEnd() {
        return getLastColumn();
    }

    /** The offset into the last column, as getLastColumnOffset(). */
    public int getEndOffset() {
        return getLastColumnOffset();
    }
}
