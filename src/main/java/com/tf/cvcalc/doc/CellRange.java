package com.tf.cvcalc.doc;

/**
 * A block of cells from (firstRow, firstColumn) to (lastRow, lastColumn), both ends included.
 */
public class CellRange {

    private final int firstRow;
    private final int firstColumn;
    private final int lastRow;
    private final int lastColumn;

    public CellRange(int firstRow, int firstColumn, int lastRow, int lastColumn) {
        this.firstRow = firstRow;
        this.firstColumn = firstColumn;
        this.lastRow = lastRow;
        this.lastColumn = lastColumn;
    }

    public int getFirstRow() {
        return firstRow;
    }

    public int getFirstColumn() {
        return firstColumn;
    }

    public int getLastRow() {
        return lastRow;
    }

    public int getLastColumn() {
        return lastColumn;
    }

    /** The cell at a position of the range, counted along its rows. */
    public CellRange getCell(int index) {
        int width = lastColumn - firstColumn + 1;
        int row = firstRow + index / width;
        int column = firstColumn + index % width;
        return new CellRange(row, column, row, column);
    }

    @Override
    public String toString() {
        return "(" + firstRow + "," + firstColumn + ")-(" + lastRow + "," + lastColumn + ")";
    }
}
