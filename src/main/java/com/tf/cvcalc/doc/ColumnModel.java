package com.tf.cvcalc.doc;

import java.util.Map;
import java.util.TreeMap;

/**
 * The column formats of a sheet, each kept at its first column, and the default column width in pixels.
 */
public class ColumnModel {

    private final TreeMap<Integer, ColumnInfo> infos = new TreeMap<>();
    private static final int CHARACTER_WIDTH = 7;

    private short defaultWidth = 64;

    public short getDefaultWidth() {
        return defaultWidth;
    }

    public void setDefaultWidth(short defaultWidth) {
        this.defaultWidth = defaultWidth;
    }

    /** The format of the columns that include that column, or null. */
    public ColumnInfo get(int column) {
        Map.Entry<Integer, ColumnInfo> entry = infos.floorEntry(column);
        return entry == null || entry.getValue().getLastColumn() < column ? null : entry.getValue();
    }

    public void set(int column, ColumnInfo info) {
        infos.put(column, info);
    }

    /** Adds the format of its columns. */
    public void add(ColumnInfo info) {
        set(info.getFirstColumn(), info);
    }

    /** The width in pixels of a character of the default font. */
    public int getCharacterWidth() {
        return CHARACTER_WIDTH;
    }

    /** Sets the default width from a width in characters. */
    public void setStandardWidth(double characters) {
        defaultWidth = (short) Math.round(characters * CHARACTER_WIDTH);
    }

    /** The width of a column in points: its own, or the default (the unit VML shapes are placed in). */
    public int getWidth(int column, int sheetIndex) {
        ColumnInfo info = get(column);
        return (info == null ? defaultWidth : info.getWidth()) * 3 / 4;
    }

    /** As getCharacterWidth(). */
    public int getCharWidth() {
        return getCharacterWidth();
    }

    // the xlsx column readers' names

    /** The width in pixels of a character, which a width in characters is multiplied by. */
    public float getWidthScale() {
        return getCharacterWidth();
    }

    public void addColumn(ColumnInfo info) {
        add(info);
    }

    /** Sets the default width, in characters. */
    public void setWidth(short characters) {
        setStandardWidth(characters);
    }

    /** The format of the columns without their own one. */
    public void setFormat(com.tf.cvcalc.base.format.CellFormat format) {
        defaultFormat = format;
    }

    private com.tf.cvcalc.base.format.CellFormat defaultFormat;

    /** The width of a column in pixels: its own, or the given default (an earlier drawing reader's form). */
    public short getWidth(int column, short defaultWidth) {
        ColumnInfo info = get(column);
        return info == null ? defaultWidth : info.getWidth();
    }
}
