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

    /** Adds a format and returns its index. */
    public int add(CellFormat format) {
        formats.add(format);
        return formats.size() - 1;
    }
}
