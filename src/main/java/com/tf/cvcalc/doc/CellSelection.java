package com.tf.cvcalc.doc;

/**
 * A selection as the xlsx selection reader builds it: its areas, the pane it is in, its active cell.
 */
public class CellSelection extends Selection {

    public void addArea(CellRange area) {
        addRange(area);
    }

    /** The pane the selection is in. */
    public void setDirection(int pane) {
        setPane(pane);
    }
}
