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
 * widths of its columns (in view units at zoom 100%), its zoom and its shapes.
 */
public class Sheet implements DrawingContainer {

    private static final int DEFAULT_ROW_HEIGHT = 20;
    private static final int DEFAULT_COLUMN_WIDTH = 64;

    private final Workbook book;
    private String name;
    private final TreeMap<Integer, TreeMap<Integer, Cell>> rows = new TreeMap<>();
    private final Map<Integer, Integer> rowHeights = new HashMap<>();
    private final Map<Integer, Integer> columnWidths = new HashMap<>();
    private int zoom = 100;
    private final IShapeList shapes = new ShapeList();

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

    public int getRowHeight(int row) {
        return rowHeights.getOrDefault(row, DEFAULT_ROW_HEIGHT);
    }

    public void setRowHeight(int row, int height) {
        rowHeights.put(row, height);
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
}
