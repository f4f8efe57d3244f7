package com.tf.cvcalc.base.format;

import java.util.ArrayList;

/**
 * The workbook's cell formats; a cell refers to one by its index.
 */
public class FormatTable implements ExtendedFormatList {

    private final ArrayList<CellFormat> formats = new ArrayList<>();

    public CellFormat get(int index) {
        return formats.get(index);
    }

    /** Returns the index of an equal format the table holds, or adds this one and returns its index. */
    public int add(CellFormat format) {
        int index = formats.indexOf(format);
        if (index >= 0) {
            return index;
        }
        formats.add(format);
        return formats.size() - 1;
    }

    /** Puts a format at an index, as a file numbers its formats; the table grows to hold it. */
    public void set(int index, CellFormat format) {
        while (formats.size() <= index) {
            formats.add(null);
        }
        formats.set(index, format);
    }

    /** Makes room for that many formats. */
    public void setCount(int count) {
        formats.ensureCapacity(count);
    }

    /** Makes room for that many formats, as setCount. */
    public void ensureSize(int count) {
        setCount(count);
    }

    /** Adds a format as add(CellFormat) does. */
    public int add(ExtendedFormat format) {
        return add((CellFormat) format);
    }

    /** The format at an index (the xlsx readers' name for {@link #get(int)}). */
    public CellFormat getFormat(int index) {
        return get(index);
    }

    /** Makes room for that many formats, as setCount. */
    public void ensureCapacity(int count) {
        setCount(count);
    }

    /** The format at an index (the xlsx cell readers' names for {@link #get(int)}). */
    public CellFormat getStyle(int index) {
        return get(index);
    }

    public CellFormat getCellFormat(int index) {
        return get(index);
    }
}
