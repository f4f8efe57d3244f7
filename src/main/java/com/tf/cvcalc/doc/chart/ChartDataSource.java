package com.tf.cvcalc.doc.chart;

import java.util.HashMap;

/**
 * The values a chart caches for its series: for each kind of data (1 values, 2 categories, 3 bubble sizes),
 * series and point, a number or a text.
 */
public class ChartDataSource {

    /** Kinds of data. */
    public static final byte VALUES = 1, CATEGORIES = 2, BUBBLE_SIZES = 3;

    private final HashMap<String, DataValue> entries = new HashMap<String, DataValue>();

    private byte mode;

    private int firstColumn, firstRow, lastColumn, lastRow;

    /**
     * @param firstColumn the first column of the data range
     * @param firstRow its first row
     * @param lastColumn its last column
     * @param lastRow its last row
     */
    public ChartDataSource(int firstColumn, int firstRow, int lastColumn, int lastRow) {
        this.firstColumn = firstColumn;
        this.firstRow = firstRow;
        this.lastColumn = lastColumn;
        this.lastRow = lastRow;
    }

    /**
     * @return 1 when the values are cached in the chart
     */
    public byte getMode() {
        return mode;
    }

    public void setMode(byte mode) {
        this.mode = mode;
    }

    public int getFirstColumn() {
        return firstColumn;
    }

    public int getFirstRow() {
        return firstRow;
    }

    public int getLastColumn() {
        return lastColumn;
    }

    public int getLastRow() {
        return lastRow;
    }

    /**
     * Caches a value.
     *
     * @param kind VALUES, CATEGORIES or BUBBLE_SIZES
     * @param pointIndex the point index
     * @param seriesIndex the series index
     * @param value the value
     */
    public void setEntry(byte kind, int pointIndex, int seriesIndex, DataValue value) {
        entries.put(kind + ":" + seriesIndex + ":" + pointIndex, value);
    }

    /**
     * @param kind VALUES, CATEGORIES or BUBBLE_SIZES
     * @param pointIndex the point index
     * @param seriesIndex the series index
     * @return the cached value, or null
     */
    public DataValue getEntry(byte kind, int pointIndex, int seriesIndex) {
        return entries.get(kind + ":" + seriesIndex + ":" + pointIndex);
    }

    /** Puts a cached number (NUMBER of a chart substream) of a kind (1 values, 2 categories, 3 bubble sizes). */
    public void putNumber(int kind, short pointIndex, short seriesIndex, double value, short format) {
        setEntry((byte) kind, pointIndex, seriesIndex, new DataValue(value, format));
    }

    /** Puts a cached text (LABEL of a chart substream) of a kind. */
    public void putText(int kind, short pointIndex, short seriesIndex, String text, short format) {
        setEntry((byte) kind, pointIndex, seriesIndex, new DataValue(text));
    }

    /** Stores a cached value with the cell it came from (the reference is not kept), as {@link #setEntry(byte, int, int, DataValue)}. */
    public void setEntry(byte kind, int pointIndex, int seriesIndex, Object reference, DataValue value) {
        setEntry(kind, pointIndex, seriesIndex, value);
    }
}
