package com.tf.cvcalc.doc;

import com.tf.cvcalc.base.formula.FormulaErrorUtil;
import com.tf.drawing.DrawingContainer;
import com.tf.drawing.IShapeList;
import com.tf.drawing.ShapeList;

import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

/**
 * A sheet of a workbook: its name and its cells, kept by row and then by column, with the formats of its rows
 * (heights in twips) and columns (widths in pixels), its merged ranges, its view settings, its page setup and
 * its shapes.
 */
public class Sheet implements DrawingContainer {

    private final Workbook book;
    private String name;
    private final TreeMap<Integer, TreeMap<Integer, Cell>> rows = new TreeMap<>();
    private final TreeMap<Integer, RowInfo> rowInfos = new TreeMap<>();
    private final ColumnModel columnInfos = new ColumnModel();
    private final MergedCells mergedCells = new MergedCells();
    private final PageSetup pageSetup = new PageSetup();
    private final IShapeList shapes = new ShapeList();
    private Selection selection;
    private int currentRow = -1;
    private int usedRangeStart = -1;
    private int usedRangeEnd = -1;
    private short defaultRowHeight = 300;
    private short defaultFormatIndex;
    private byte visibility;
    private boolean selected;
    private boolean frozen;
    private boolean frozenWithoutSplit;
    private int splitRow;
    private int splitColumn;
    private int paneTopRow;
    private int paneLeftColumn;
    private short activePane = 3;
    private int topRow;
    private int leftColumn;
    private int zoom = 100;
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

    public int getSheetIndex() {
        for (int i = 0; i < book.getSheetCount(); i++) {
            if (book.getSheet(i) == this) {
                return i;
            }
        }
        return -1;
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

    public void setBlankCell(int row, int column, short formatIndex) {
        getCell(row, column).setValue(null, formatIndex);
    }

    public void setNumber(int row, int column, double value, short formatIndex) {
        getCell(row, column).setValue(value, formatIndex);
    }

    public void setBoolean(int row, int column, boolean value, short formatIndex) {
        getCell(row, column).setValue(value, formatIndex);
    }

    /** An error cell; it holds the error's text, such as #DIV/0!. */
    public void setError(int row, int column, byte code, short formatIndex) {
        getCell(row, column).setValue(FormulaErrorUtil.getText(code), formatIndex);
    }

    public void setText(int row, int column, SharedStringEntry text, short formatIndex) {
        setStringIndex(row, column, book.getSharedStrings().add(text), formatIndex);
    }

    public void setStringIndex(int row, int column, int stringIndex, short formatIndex) {
        getCell(row, column).setValue(book.getSharedStrings().get(stringIndex), formatIndex);
    }

    /** A formula cell whose cached result is a number. */
    public void setFormulaCell(int row, int column, byte[] formula, long value, byte flags, short formatIndex) {
        setNumber(row, column, value, formatIndex);
        getCell(row, column).setFormula(formula);
    }

    /** A formula cell whose cached result is a text. */
    public void setStringFormulaCell(int row, int column, byte[] formula, String value, byte flags, short formatIndex) {
        getCell(row, column).setValue(book.createText(value), formatIndex);
        getCell(row, column).setFormula(formula);
    }

    /** The first row that holds a cell or a row format; 0 on an empty sheet. */
    public int getFirstRow() {
        int first = Math.min(rows.isEmpty() ? Integer.MAX_VALUE : rows.firstKey(),
                rowInfos.isEmpty() ? Integer.MAX_VALUE : rowInfos.firstKey());
        return first == Integer.MAX_VALUE ? 0 : first;
    }

    /** The last row that holds a cell or a row format; -1 on an empty sheet. */
    public int getLastRow() {
        return Math.max(rows.isEmpty() ? -1 : rows.lastKey(), rowInfos.isEmpty() ? -1 : rowInfos.lastKey());
    }

    /** The first column that holds a cell in the rows fromRow to toRow; 0 when they hold none. */
    public int getFirstColumn(int fromRow, int toRow) {
        return usedRows(fromRow, toRow).mapToInt(TreeMap::firstKey).min().orElse(0);
    }

    /** The last column that holds a cell in the rows fromRow to toRow; -1 when they hold none. */
    public int getLastColumn(int fromRow, int toRow) {
        return usedRows(fromRow, toRow).mapToInt(TreeMap::lastKey).max().orElse(-1);
    }

    private Stream<TreeMap<Integer, Cell>> usedRows(int fromRow, int toRow) {
        return fromRow > toRow ? Stream.empty() : rows.subMap(fromRow, true, toRow, true).values().stream();
    }

    /** The first row of the used range the file declares, or -1 while it is not known. */
    public int getUsedRangeStart() {
        return usedRangeStart;
    }

    /** Sets the used rows the file declares, first and last; last is -1 when it uses none. */
    public void setUsedRange(int firstRow, int lastRow) {
        usedRangeStart = firstRow;
        usedRangeEnd = lastRow;
    }

    /** Sets the used range to the rows that hold a cell or a row format. */
    public void updateDimensions() {
        setUsedRange(getFirstRow(), getLastRow());
    }

    /** The format of a row, or null when it has none. */
    public RowInfo getRowInfo(int row) {
        return rowInfos.get(row);
    }

    public void setRowInfo(int row, RowInfo info) {
        rowInfos.put(row, info);
    }

    /** The row that setRowHeight applies to; -1 (before any row) stands for the sheet's default height. */
    public void setCurrentRow(int row) {
        currentRow = row;
    }

    /** Sets the height, in twips, of the current row, or the default height when there is none. */
    public void setRowHeight(short height) {
        if (currentRow < 0) {
            setDefaultRowHeight(height);
        } else {
            setRowHeight(currentRow, height);
        }
    }

    public void setRowHeight(int row, int height) {
        rowInfos.computeIfAbsent(row, r -> new RowInfo()).setHeight((short) height);
    }

    /** The height of a row in twips: its own, or the sheet's default. */
    public short getRowHeight(int row) {
        RowInfo info = rowInfos.get(row);
        return info == null || info.getHeight() < 0 ? defaultRowHeight : info.getHeight();
    }

    public void setDefaultRowHeight(short defaultRowHeight) {
        this.defaultRowHeight = defaultRowHeight;
    }

    public ColumnModel getColumnInfos() {
        return columnInfos;
    }

    /** The width of a column in pixels: its own, or the sheet's default. */
    public int getColumnWidth(int column) {
        ColumnInfo info = columnInfos.get(column);
        return info == null ? columnInfos.getDefaultWidth() : info.getWidth();
    }

    public MergedCells getMergedCells() {
        return mergedCells;
    }

    public PageSetup getPageSetup() {
        return pageSetup;
    }

    public IShapeList getShapes() {
        return shapes;
    }

    /** The selection, or null when none was set. */
    public Selection getSelection() {
        return selection;
    }

    public void setSelection(Selection selection) {
        this.selection = selection;
    }

    public void setDefaultFormatIndex(short defaultFormatIndex) {
        this.defaultFormatIndex = defaultFormatIndex;
    }

    /** 0 when shown, 0x20 when hidden. */
    public void setVisibility(byte visibility) {
        this.visibility = visibility;
    }

    /** Whether the sheet's tab is selected. */
    public void setSelected(boolean selected) {
        this.selected = selected;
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

    /** The first row in view. */
    public void setTopRow(int topRow) {
        this.topRow = topRow;
    }

    /** The first column in view. */
    public void setLeftColumn(int leftColumn) {
        this.leftColumn = leftColumn;
    }

    /** The zoom in percent. */
    public int getZoom() {
        return zoom;
    }

    /** Sets the zoom as a factor: 1.0 shows the sheet at 100%. */
    public void setZoom(float factor) {
        zoom = Math.round(factor * 100);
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
