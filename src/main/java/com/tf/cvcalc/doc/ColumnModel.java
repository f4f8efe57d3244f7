package com.tf.cvcalc.doc;

import java.util.Map;
import java.util.TreeMap;

/**
 * The column formats of a sheet, each kept at its first column, and the default column width in pixels.
 */
public class ColumnModel {

    private final TreeMap<Integer, ColumnInfo> infos = new TreeMap<>();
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
}
