/*
 * Plain holder of one sheet view's settings, tied to the CellReaderContext that created it. The
 * constructor sets the defaults: visible true, locked false, both colors -1, strings null, zoom 0
 * and an empty CellRange selection. Package-private static getters and setters reach the private
 * fields. Each setter returns the value it stored, so it can sit inside an expression.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.CellRange;

class RowState {

    private byte tabColor;
    private byte gridColor;
    private String cellRef;
    private boolean locked;
    private boolean visible;
    private String pane;

    private String title;
    private int zoom;
    private CellRange selection;

    final CellReaderContext owner;

    public RowState (CellReaderContext cellReaderContext) {
        owner = cellReaderContext;
        selection = new CellRange();
        visible = true;
        zoom = 0;
        title = null;
        locked = false;
        // Both color bytes start at -1 rather than the 0 an unassigned byte field would hold.
        gridColor = -1;
        cellRef = null;
        tabColor = -1;
        pane = null;
    }

    /**
     * Returns its argument unchanged after storing it; every other static setter here follows the
     * same pattern.
     */
    static String setCellRef(RowState state, String cellRef) {
        state.cellRef = cellRef;
        return cellRef;
    }

    static String setPane(RowState state, String pane) {
        state.pane = pane;
        return pane;
    }

    static boolean setLocked(RowState state, boolean locked) {
        state.locked = locked;
        return locked;
    }

    static byte getTabColor(RowState state) {
        return state.tabColor;
    }

    static byte getGridColor(RowState state) {
        return state.gridColor;
    }

    static String getCellRef(RowState state) {
        return state.cellRef;
    }

    static boolean isLocked(RowState state) {
        return state.locked;
    }

    static String getPane(RowState state) {
        return state.pane;
    }

    static boolean isVisible(RowState state) {
        return state.visible;
    }

    static byte setGridColor(RowState state, byte gridColor) {
        state.gridColor = gridColor;
        return gridColor;
    }

    static boolean setVisible(RowState state, boolean visible) {
        state.visible = visible;
        return visible;
    }

    static byte setTabColor(RowState state, byte tabColor) {
        state.tabColor = tabColor;
        return tabColor;
    }

    // the filter state the custom filter handlers keep besides the criteria above

    private boolean and;
    private String value;
    private String type;

    /** Whether the custom filters join by AND. */
    static boolean setAnd(RowState state, boolean and) {
        state.and = and;
        return and;
    }

    static boolean isAnd(RowState state) {
        return state.and;
    }

    /** The value and type of a blank filter (filters blank="1"). */
    static String setValue(RowState state, String value) {
        state.value = value;
        return value;
    }

    static String setType(RowState state, String type) {
        state.type = type;
        return type;
    }
}
