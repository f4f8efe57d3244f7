package com.tf.cvcalc.base.format;

import java.util.ArrayList;
import java.util.List;

/**
 * The workbook's fonts; a cell format refers to one by its index.
 */
public class FontTable {

    private final List<TextFormat> fonts = new ArrayList<>();

    public TextFormat get(int index) {
        return fonts.get(index);
    }

    /** Adds a font and returns its index. */
    public int add(TextFormat font) {
        fonts.add(font);
        return fonts.size() - 1;
    }
}
