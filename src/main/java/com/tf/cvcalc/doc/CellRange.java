package com.tf.cvcalc.doc;

/**
 * A block of cells from (firstRow, firstColumn) to (lastRow, lastColumn), both ends included. A range that places
 * a drawing item also holds its offsets into the first and last cells, in view units at zoom 100%.
 */
public class CellRange {

    private final int firstRow;
    private final int firstColumn;
    private final int lastRow;
    private final int lastColumn;
    private int firstRowOffset;
    private int firstColumnOffset;
    private int lastRowOffset;
    private int lastColumnOffset;

    public CellRange(int firstRow, int firstColumn, int lastRow, int lastColumn) {
        this.firstRow = firstRow;
        this.firstColumn = firstColumn;
        this.lastRow = lastRow;
        this.lastColumn = lastColumn;
    }

    public CellRange(int firstRow, int firstRowOffset, int firstColumn, int firstColumnOffset, int lastRow,
            int lastRowOffset, int lastColumn, int lastColumnOffset) {
        this(firstRow, firstColumn, lastRow, lastColumn);
        this.firstRowOffset = firstRowOffset;
        this.firstColumnOffset = firstColumnOffset;
        this.lastRowOffset = lastRowOffset;
        this.lastColumnOffset = lastColumnOffset;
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
}
