package com.tf.cvcalc.base.format;

import com.tf.cvcalc.doc.Palette;

import java.util.Map;
import java.util.TreeMap;

/**
 * Collects the colours of a palette a file redefines and puts them into the palette at once.
 */
public class FormatBuilder {

    private final Palette palette;
    private final Map<Byte, Integer> colors = new TreeMap<>();

    public FormatBuilder(Palette palette) {
        this.palette = palette;
    }

    /** An RGB colour for the palette index. */
    public void setColor(byte index, int rgb) {
        colors.put(index, rgb);
    }

    /** Puts the colours collected into the palette. */
    public void commit() {
        for (Map.Entry<Byte, Integer> color : colors.entrySet()) {
            palette.setColor(color.getKey(), color.getValue());
        }
        colors.clear();
    }
}
