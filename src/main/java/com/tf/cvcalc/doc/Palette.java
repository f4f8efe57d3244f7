package com.tf.cvcalc.doc;

import java.util.ArrayList;
import java.util.List;

/**
 * The workbook's colours; cell formats and fonts refer to them by index, from 8 on.
 */
public class Palette {

    private static final int FIRST_INDEX = 8;

    private final List<Integer> colors = new ArrayList<>();

    /** The index of an RGB colour, which is added if the palette does not hold it yet. */
    public byte findIndex(int rgb) {
        int i = colors.indexOf(rgb & 0xFFFFFF);
        if (i < 0) {
            colors.add(rgb & 0xFFFFFF);
            i = colors.size() - 1;
        }
        return (byte) (FIRST_INDEX + i);
    }
}
