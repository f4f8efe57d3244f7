package com.tf.cvcalc.doc;

/**
 * A block of cells from (firstRow, firstColumn) to (lastRow, lastColumn), both ends included.
 */
public class CellRange {

    private int firstRow;
    private int firstColumn;
    private int lastRow;
    private int lastColumn;

    public CellRange() {
    }

    public CellRange(int firstRow, int firstColumn, int lastRow, int lastColumn) {
        set(firstRow, firstColumn, lastRow, lastColumn);
    }

    public void set(int firstRow, int firstColumn, int lastRow, int lastColumn) {
        this.firstRow = firstRow;
        this.firstColumn = firstColumn;
        this.lastRow = lastRow;
        this.lastColumn = lastColumn;
    }

    public CellRange copy() {
        return new CellRange(firstRow, firstColumn, lastRow, lastColumn);
    }

    public boolean contains(int row, int column) {
        return row >= firstRow && row <= lastRow && column >= firstColumn && column <= lastColumn;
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

    public void setLastRow(int lastRow) {
        this.lastRow = lastRow;
    }

    public int getLastColumn() {
        return lastColumn;
    }

    public void setLastColumn(int lastColumn) {
        this.lastColumn = lastColumn;
    }

    @Override
    public String toString() {
        return "(" + firstRow + "," + firstColumn + ")-(" + lastRow + "," + lastColumn + ")";
    }
}
