package com.tf.cvcalc.doc;

/**
 * A block of cells from (firstRow, firstColumn) to (lastRow, lastColumn), both ends included. A range that places
 * a drawing item also holds its offsets into the first and last cells, in view units at zoom 100%.
 */
public class CellRange {

    private int firstRow;
    private int firstColumn;
    private int lastRow;
    private int lastColumn;
    private int firstRowOffset;
    private int firstColumnOffset;
    private int lastRowOffset;
    private int lastColumnOffset;

    public CellRange() {
    }

    public CellRange(int firstRow, int firstColumn, int lastRow, int lastColumn) {
        set(firstRow, firstColumn, lastRow, lastColumn);
    }

    public CellRange(int firstRow, int firstRowOffset, int firstColumn, int firstColumnOffset, int lastRow,
            int lastRowOffset, int lastColumn, int lastColumnOffset) {
        this(firstRow, firstColumn, lastRow, lastColumn);
        this.firstRowOffset = firstRowOffset;
        this.firstColumnOffset = firstColumnOffset;
        this.lastRowOffset = lastRowOffset;
        this.lastColumnOffset = lastColumnOffset;
    }

    public void set(int firstRow, int firstColumn, int lastRow, int lastColumn) {
        this.firstRow = firstRow;
        this.firstColumn = firstColumn;
        this.lastRow = lastRow;
        this.lastColumn = lastColumn;
    }

    public CellRange copy() {
        return new CellRange(firstRow, firstRowOffset, firstColumn, firstColumnOffset, lastRow, lastRowOffset,
                lastColumn, lastColumnOffset);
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

    /** The cell at a position of the range, counted along its rows. */
    public CellRange getCell(int index) {
        int width = lastColumn - firstColumn + 1;
        int row = firstRow + index / width;
        int column = firstColumn + index % width;
        return new CellRange(row, column, row, column);
    }

    public int getFirstRowOffset() {
        return firstRowOffset;
    }

    public int getFirstColumnOffset() {
        return firstColumnOffset;
    }

    public int getLastRowOffset() {
        return lastRowOffset;
    }

    public int getLastColumnOffset() {
        return lastColumnOffset;
    }

    @Override
    public String toString() {
        return "(" + firstRow + "," + firstColumn + ")-(" + lastRow + "," + lastColumn + ")";
    }

    /** The cells of one row from firstColumn to lastColumn (a page break's row and extent). */
    public CellRange(int row, int firstColumn, int lastColumn) {
        this(row, firstColumn, row, lastColumn);
    }
}
