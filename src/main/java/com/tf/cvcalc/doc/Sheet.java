package com.tf.cvcalc.doc;

import java.util.Map;
import java.util.TreeMap;

/**
 * A sheet of a workbook: its name and its cells, kept by row and then by column.
 */
public class Sheet {

    private final Workbook book;
    private String name;
    private final TreeMap<Integer, TreeMap<Integer, Cell>> rows = new TreeMap<>();
    private final TreeMap<Integer, Short> rowHeights = new TreeMap<>();
    private short defaultRowHeight;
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
            rowHeights.put(currentRow, height);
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
