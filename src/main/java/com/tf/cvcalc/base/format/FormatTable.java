package com.tf.cvcalc.base.format;

import java.util.ArrayList;

/**
 * The workbook's cell formats; a cell refers to one by its index.
 */
public class FormatTable {

    private final ArrayList<CellFormat> formats = new ArrayList<>();

    public CellFormat get(int index) {
        return formats.get(index);
    }

    /** Adds a format and returns its index. */
    public int add(CellFormat format) {
        formats.add(format);
        return formats.size() - 1;
    }

    /** Makes room for that many formats. */
    public void setCount(int count) {
        formats.ensureCapacity(count);
    }

    /** Puts a font at an index; the table grows to hold it. */
    public void setFont(int index, CellFormat font) {
        while (formats.size() <= index) {
            formats.add(null);
        }
        formats.set(index, font);
    }
}
