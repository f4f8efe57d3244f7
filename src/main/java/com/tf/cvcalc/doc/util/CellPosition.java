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
        String name = "";
        for (int c = column + 1; c > 0; c = (c - 1) / 26) {
            name = (char) ('A' + (c - 1) % 26) + name;
        }
        return name + (row + 1);
    }
}
