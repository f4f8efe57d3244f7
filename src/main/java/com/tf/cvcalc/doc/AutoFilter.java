package com.tf.cvcalc.doc;

import com.tf.drawing.DrawingShape;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * The auto filter of a sheet: its range, its columns' criteria, and the drop-down buttons drawn over its first
 * row, one a column, in column order.
 */
public class AutoFilter {

    private final Sheet sheet;
    private final int columnCount;
    private final TreeMap<Integer, FilterColumn> columns = new TreeMap<>();
    private final List<DrawingShape> dropDowns = new ArrayList<>();
    private CellRange range;

    /** An auto filter of that many columns. */
    public AutoFilter(Sheet sheet, int columnCount) {
        this.sheet = sheet;
        this.columnCount = columnCount;
    }

    public int getColumnCount() {
        return columnCount;
    }

    /** The column at that index from the filter's first column, made on first use. */
    public FilterColumn getColumn(int index) {
        return columns.computeIfAbsent(index, i -> new FilterColumn());
    }

    public void addDropDown(DrawingShape dropDown) {
        dropDowns.add(dropDown);
    }

    public List<DrawingShape> getDropDowns() {
        return dropDowns;
    }

    /** The filtered range, its header row first; null until laid out. */
    public CellRange getRange() {
        return range;
    }

    /** Sets the filtered range, its header row first, as a file gives it. */
    public void setRange(CellRange range) {
        this.range = range;
    }

    /**
     * Lays the filter out on the sheet: its range runs over its columns from the first drop-down's column (column
     * A without one), down from the header row to the sheet's last row.
     */
    public void layout() {
        int firstColumn = 0;
        int headerRow = sheet.getFirstRow();
        if (!dropDowns.isEmpty() && dropDowns.get(0).getAnchor() instanceof CellAnchor) {
            CellRange anchor = ((CellAnchor) dropDowns.get(0).getAnchor()).getRange();
            firstColumn = anchor.getFirstColumn();
            headerRow = anchor.getFirstRow();
        }
        range = new CellRange(headerRow, firstColumn, Math.max(headerRow, sheet.getLastRow()),
                firstColumn + Math.max(columnCount, 1) - 1);
    }

    /** Lays the filter out on the sheet once it is read, as layout(). */
    public void complete() {
        layout();
    }

    /** The filtered range (the range of the sheet's filter database name), as getRange(). */
    public CellRange getDatabaseName() {
        return getRange();
    }
}
