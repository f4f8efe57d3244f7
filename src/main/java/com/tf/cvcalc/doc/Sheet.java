package com.tf.cvcalc.doc;

import com.tf.drawing.DrawingContainer;
import com.tf.drawing.IShapeList;
import com.tf.drawing.ShapeList;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

/**
 * A sheet of a workbook: its name, its cells, kept by row and then by column, the heights of its rows and the
 * widths of its columns (in twips), its zoom and its shapes.
 */
public class Sheet implements DrawingContainer {

    private static final short DEFAULT_ROW_HEIGHT = 300;
    private static final int DEFAULT_COLUMN_WIDTH = 960;

    private final Workbook book;
    private String name;
    private final TreeMap<Integer, TreeMap<Integer, Cell>> rows = new TreeMap<>();
    private final TreeMap<Integer, Short> rowHeights = new TreeMap<>();
    private short defaultRowHeight = DEFAULT_ROW_HEIGHT;
    private final Map<Integer, Integer> columnWidths = new HashMap<>();
    private int zoom = 100;
    private final IShapeList shapes = new ShapeList();
    private int currentRow = -1;
    private int usedRangeStart = -1;
    private int usedRangeEnd = -1;
    private final PageSetup pageSetup = new PageSetup();
    private boolean selected;
    private int topRow;
    private int leftColumn;
    private Selection selection;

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

    public void setRowHeight(int row, int height) {
        rowHeights.put(row, (short) height);
    }

    public int getColumnWidth(int column) {
        return columnWidths.getOrDefault(column, DEFAULT_COLUMN_WIDTH);
    }

    public void setColumnWidth(int column, int width) {
        columnWidths.put(column, width);
    }

    /** The zoom in percent. */
    public int getZoom() {
        return zoom;
    }

    /** Sets the zoom as a factor: 1.0 shows the sheet at 100%. */
    public void setZoom(float factor) {
        zoom = Math.round(factor * 100);
    }

    public IShapeList getShapes() {
        return shapes;
    }

    /** The first row that holds a cell; 0 on an empty sheet. */
    public int getFirstRow() {
        return rows.isEmpty() ? 0 : rows.firstKey();
    }

    /** The last row that holds a cell; -1 on an empty sheet. */
    public int getLastRow() {
        return rows.isEmpty() ? -1 : rows.lastKey();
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

    public short getFormatIndex(int row, int column) {
        TreeMap<Integer, Cell> cells = rows.get(row);
        Cell cell = cells == null ? null : cells.get(column);
        return cell == null ? 0 : cell.getFormatIndex();
    }

    public void setNumber(int row, int column, double value, short formatIndex) {
        getCell(row, column).setValue(value, formatIndex);
    }

    public void setText(int row, int column, SharedStringEntry text, short formatIndex) {
        setStringIndex(row, column, book.getSharedStrings().add(text), formatIndex);
    }

    public void setStringIndex(int row, int column, int stringIndex, short formatIndex) {
        getCell(row, column).setValue(book.getSharedStrings().get(stringIndex), formatIndex);
    }

    public void setBlankCell(int row, int column, short formatIndex) {
        getCell(row, column).setValue(null, formatIndex);
    }

    public void setBooleanCell(int row, int column, boolean value, short formatIndex) {
        getCell(row, column).setValue(value, formatIndex);
    }

    public void setErrorCell(int row, int column, byte errorCode, short formatIndex) {
        getCell(row, column).setValue(errorCode, formatIndex);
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

    public int getSheetIndex() {
        for (int i = 0; i < book.getSheetCount(); i++) {
            if (book.getSheet(i) == this) {
                return i;
            }
        }
        return -1;
    }

    /** The row that setRowHeight applies to; -1 (before any row) stands for the sheet's default height. */
    public void setCurrentRow(int row) {
        currentRow = row;
    }

    /** Sets the height, in twips, of the current row, or the default height when there is none. */
    public void setRowHeight(short height) {
        if (currentRow < 0) {
            defaultRowHeight = height;
        } else {
            setRowHeight(currentRow, height);
        }
    }

    /** The height of a row in twips: its own, or the sheet's default. */
    public short getRowHeight(int row) {
        return rowHeights.getOrDefault(row, defaultRowHeight);
    }

    /** The first row of the used range, or -1 while it is not known. */
    public int getUsedRangeStart() {
        return usedRangeStart;
    }

    public void setUsedRange(int firstRow, int lastRow) {
        usedRangeStart = firstRow;
        usedRangeEnd = lastRow;
    }

    public PageSetup getPageSetup() {
        return pageSetup;
    }

    /** Whether the sheet's tab is selected. */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** The first row in view. */
    public void setTopRow(int topRow) {
        this.topRow = topRow;
    }

    /** The first column in view. */
    public void setLeftColumn(int leftColumn) {
        this.leftColumn = leftColumn;
    }

    public void setSelection(Selection selection) {
        this.selection = selection;
    }
}
