package com.tf.cvcalc.doc;

import java.util.ArrayList;
import java.util.List;

/**
 * The cells selected in a sheet: the ranges, the active cell and the pane they are shown in.
 */
public class Selection {

    private final List<CellRange> ranges = new ArrayList<>();
    private int activeRow;
    private int activeColumn;
    private int pane;
    private SelectionHelper sheetReference;

    public Selection() {
    }

    /** A selection of the one cell at (row, column). */
    public Selection(int row, int column) {
        setActiveCell(row, column);
        ranges.add(new CellRange(row, column, row, column));
    }

    /** A selection of the active cell, made by the selection helper of its sheet. */
    public Selection(SelectionHelper helper, CellRange activeCell) {
        this(activeCell.getFirstRow(), activeCell.getFirstColumn());
        setSheetReference(helper);
    }

    public int getRangeCount() {
        return ranges.size();
    }

    /** Whether the selection is a single range of a single cell. */
    public boolean isSingleCell() {
        return ranges.size() == 1 && ranges.get(0).getFirstRow() == ranges.get(0).getLastRow()
                && ranges.get(0).getFirstColumn() == ranges.get(0).getLastColumn();
    }

    public void setActiveCell(int row, int column) {
        activeRow = row;
        activeColumn = column;
    }

    /** Puts the range at that index, or adds it when the index is the range count. */
    public void setRange(int index, CellRange range) {
        if (index == ranges.size()) {
            ranges.add(range);
        } else {
            ranges.set(index, range);
        }
    }

    public void addRange(CellRange range) {
        ranges.add(range);
    }

    public void setPane(int pane) {
        this.pane = pane;
    }

    /** The helper of the sheet the selection belongs to. */
    public void setSheetReference(SelectionHelper sheetReference) {
        this.sheetReference = sheetReference;
    }

    /** Puts the range from (firstRow, firstColumn) to (lastRow, lastColumn) at that index. */
    public void setRange(int index, int firstRow, int firstColumn, int lastRow, int lastColumn) {
        setRange(index, new CellRange(firstRow, firstColumn, lastRow, lastColumn));
    }

    /** Sets the range at an index, as setRange. */
    public void setRef(int index, int firstRow, int firstColumn, int lastRow, int lastColumn) {
        setRange(index, firstRow, firstColumn, lastRow, lastColumn);
    }

    /** The reference to the selection's sheet, as setSheetReference. */
    public void setRange(SelectionHelper sheetReference) {
        setSheetReference(sheetReference);
    }
}
