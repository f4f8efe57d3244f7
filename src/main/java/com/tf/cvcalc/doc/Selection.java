package com.tf.cvcalc.doc;

/**
 * The selected cells of a sheet: for now its active cell.
 */
public class Selection {

    private final SelectionHelper helper;
    private final CellRange activeCell;

    public Selection(SelectionHelper helper, CellRange activeCell) {
        this.helper = helper;
        this.activeCell = activeCell;
    }
}
