package com.tf.cvcalc.doc.util;

/**
 * The position of a cell, which gives its reference text.
 */
public class CellPosition {

    private final int row;
    private final int column;

    public CellPosition(int row, int column) {
        this.row = row;
        this.column = column;
    }

    /** The cell's reference, such as B3, as the sheet of that number shows it. */
    public String toReference(int sheetId) {
        return columnName(column) + (row + 1);
    }

    /** The letters of a column, such as A for 0 and AA for 26. */
    public static String columnName(int column) {
        String name = "";
        for (int c = column + 1; c > 0; c = (c - 1) / 26) {
            name = (char) ('A' + (c - 1) % 26) + name;
        }
        return name;
    }
}
