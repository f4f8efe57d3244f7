package com.tf.cvcalc.doc;

import com.tf.cvcalc.base.formula.FormulaErrorUtil;

import java.util.Map;
import java.util.TreeMap;

/**
 * A sheet of a workbook: its name and its cells, kept by row and then by column, with the formats of its rows
 * and columns, its merged ranges, its view settings and its page setup.
 */
public class Sheet {

    private final Workbook book;
    private String name;
    private final TreeMap<Integer, TreeMap<Integer, Cell>> rows = new TreeMap<>();
    private final TreeMap<Integer, RowInfo> rowInfos = new TreeMap<>();
    private final ColumnModel columnInfos = new ColumnModel();
    private final MergedCells mergedCells = new MergedCells();
    private final PageSetup pageSetup = new PageSetup();
    private Selection selection;
    private int firstRow;
    private int lastRow = -1;
    private short defaultRowHeight = 255;
    private short defaultFormatIndex;
    private byte visibility;
    private boolean frozen;
    private boolean frozenWithoutSplit;
    private int splitRow;
    private int splitColumn;
    private int paneTopRow;
    private int paneLeftColumn;
    private short activePane = 3;
    private int firstVisibleRow;
    private int firstVisibleColumn;
    private float normalZoom = 1;
    private byte gridlineColor = 64;
    private boolean showGridlines = true;
    private boolean showZeros = true;
    private boolean showFormulas;
    private boolean showHeadings = true;
    private boolean showOutline = true;

    public Sheet(Workbook book, String name) {
        this.book = book;
        this.name = name;
    }

    public Workbook getBook() {
        return book;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMaxRow() {
        return book.getMaxRow();
    }

    public int getMaxColumn() {
        return book.getMaxColumn();
    }

    /** Called before a filter writes a block of rows; the in-memory cell store needs no preparation. */
    public void prepare(int firstRow, int rowCount) {
    }

    /** Called when a filter has written its rows; the in-memory cell store has nothing to finish. */
    public void complete() {
    }

    /** The rows that hold cells, each a map from column to cell, in order. */
    public Map<Integer, TreeMap<Integer, Cell>> getRows() {
        return rows;
    }

    /** The cell at (row, column), made empty if there was none. */
    public Cell getCell(int row, int column) {
        return rows.computeIfAbsent(row, r -> new TreeMap<>()).computeIfAbsent(column, c -> new Cell());
    }

    /** The format of a cell; a cell not written yet takes its row's format, else its column's, else 0. */
    public short getFormatIndex(int row, int column) {
        TreeMap<Integer, Cell> cells = rows.get(row);
        Cell cell = cells == null ? null : cells.get(column);
        if (cell != null) {
            return cell.getFormatIndex();
        }
        RowInfo rowInfo = rowInfos.get(row);
        if (rowInfo != null && rowInfo.getXfIndex() >= 0) {
            return rowInfo.getXfIndex();
        }
        ColumnInfo columnInfo = columnInfos.get(column);
        return columnInfo == null ? 0 : columnInfo.getXfIndex();
    }

    public void setCellFormat(int row, int column, short formatIndex) {
        getCell(row, column).setFormatIndex(book, formatIndex);
    }

    public void setNumber(int row, int column, double value, short formatIndex) {
        getCell(row, column).setValue(value, formatIndex);
    }

    public void setBoolean(int row, int column, boolean value, short formatIndex) {
        getCell(row, column).setValue(value, formatIndex);
    }

    public void setError(int row, int column, byte code, short formatIndex) {
        getCell(row, column).setValue(FormulaErrorUtil.getText(code), formatIndex);
    }

    public void setText(int row, int column, SharedStringEntry text, short formatIndex) {
        setStringIndex(row, column, book.getSharedStrings().add(text), formatIndex);
    }

    public void setStringIndex(int row, int column, int stringIndex, short formatIndex) {
        getCell(row, column).setValue(book.getSharedStrings().get(stringIndex), formatIndex);
    }

    /** Sets the rows the sheet uses, first and last; last is -1 when it uses none. */
    public void setRowRange(int firstRow, int lastRow) {
        this.firstRow = firstRow;
        this.lastRow = lastRow;
    }

    /** Sets the last used row to the last row that holds a cell or a row format. */
    public void updateDimensions() {
        lastRow = Math.max(rows.isEmpty() ? -1 : rows.lastKey(), rowInfos.isEmpty() ? -1 : rowInfos.lastKey());
    }

    public int getLastRow() {
        return lastRow;
    }

    /** The format of a row, or null when it has none. */
    public RowInfo getRowInfo(int row) {
        return rowInfos.get(row);
    }

    public void setRowInfo(int row, RowInfo info) {
        rowInfos.put(row, info);
    }

    public ColumnModel getColumnInfos() {
        return columnInfos;
    }

    public MergedCells getMergedCells() {
        return mergedCells;
    }

    public PageSetup getPageSetup() {
        return pageSetup;
    }

    /** The selection, or null when none was set. */
    public Selection getSelection() {
        return selection;
    }

    public void setSelection(Selection selection) {
        this.selection = selection;
    }

    public void setDefaultRowHeight(short defaultRowHeight) {
        this.defaultRowHeight = defaultRowHeight;
    }

    public void setDefaultFormatIndex(short defaultFormatIndex) {
        this.defaultFormatIndex = defaultFormatIndex;
    }

    /** 0 when shown, 0x20 when hidden. */
    public void setVisibility(byte visibility) {
        this.visibility = visibility;
    }

    public boolean isFrozen() {
        return frozen;
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    public void setFrozenWithoutSplit(boolean frozenWithoutSplit) {
        this.frozenWithoutSplit = frozenWithoutSplit;
    }

    public void setSplitRow(int splitRow) {
        this.splitRow = splitRow;
    }

    public void setSplitColumn(int splitColumn) {
        this.splitColumn = splitColumn;
    }

    public void setPaneTopRow(int paneTopRow) {
        this.paneTopRow = paneTopRow;
    }

    public void setPaneLeftColumn(int paneLeftColumn) {
        this.paneLeftColumn = paneLeftColumn;
    }

    public short getActivePane() {
        return activePane;
    }

    public void setActivePane(short activePane) {
        this.activePane = activePane;
    }

    public void setFirstVisibleRow(int firstVisibleRow) {
        this.firstVisibleRow = firstVisibleRow;
    }

    public void setFirstVisibleColumn(int firstVisibleColumn) {
        this.firstVisibleColumn = firstVisibleColumn;
    }

    /** The zoom, 1 for 100%. */
    public void setNormalZoom(float normalZoom) {
        this.normalZoom = normalZoom;
    }

    public void setGridlineColor(byte gridlineColor) {
        this.gridlineColor = gridlineColor;
    }

    public void setShowGridlines(boolean showGridlines) {
        this.showGridlines = showGridlines;
    }

    public void setShowZeros(boolean showZeros) {
        this.showZeros = showZeros;
    }

    public void setShowFormulas(boolean showFormulas) {
        this.showFormulas = showFormulas;
    }

    public void setShowHeadings(boolean showHeadings) {
        this.showHeadings = showHeadings;
    }

    public void setShowOutline(boolean showOutline) {
        this.showOutline = showOutline;
    }
}
