package com.tf.cvcalc.base.format;

import java.util.ArrayList;
import java.util.List;

/**
 * The workbook's cell formats; a cell refers to one by its index.
 */
public class FormatTable {

    private final List<CellFormat> formats = new ArrayList<>();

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
}
