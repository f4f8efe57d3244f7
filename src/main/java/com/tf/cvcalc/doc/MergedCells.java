package com.tf.cvcalc.doc;

import java.util.ArrayList;

/**
 * The merged ranges of a sheet.
 */
public class MergedCells extends ArrayList<CellRange> {

    /** The index of the merged range that holds the cell, or -1. */
    public int indexOf(int row, int column) {
        for (int i = 0; i < size(); i++) {
            if (get(i).contains(row, column)) {
                return i;
            }
        }
        return -1;
    }

    /** Makes room for count more ranges, each set in its place afterwards. */
    public void grow(int count) {
        for (int i = 0; i < count; i++) {
            add(null);
        }
    }

    /** Adds a merged range (the xlsx merge reader's name for add). */
    public void addRange(CellRange range) {
        add(range);
    }
}
