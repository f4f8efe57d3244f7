package com.tf.cvcalc.base.format;

import java.util.ArrayList;

/**
 * The workbook's fonts; a cell format refers to one by its index.
 */
public class FontTable implements FontList {

    private final ArrayList<TextFormat> fonts = new ArrayList<>();

    public TextFormat get(int index) {
        return fonts.get(index);
    }

    /** Adds a font and returns its index. */
    public int add(TextFormat font) {
        fonts.add(font);
        return fonts.size() - 1;
    }

    /** The index of a font equal to this one, which is added when the table holds none. */
    public int getFontIndex(TextFormat font) {
        int index = fonts.indexOf(font);
        return index >= 0 ? index : add(font);
    }

    /** Makes room for that many fonts. */
    public void setCount(int count) {
        fonts.ensureCapacity(count);
    }

    /** Puts a font at an index; the table grows to hold it. */
    public void setFont(int index, TextFormat font) {
        while (fonts.size() <= index) {
            fonts.add(null);
        }
        fonts.set(index, font);
    }

    /** Makes room for that many fonts, as setCount. */
    public void ensureSize(int count) {
        setCount(count);
    }

    /** The font at an index as the chart reader reads it (a copy: name, size, colour, style, charset). */
    public FontFormat getFont(int index) {
        return new FontFormat(get(index));
    }

    /** The index of a font equal to this one, added when the table holds none (getFontIndex). */
    public int addFont(TextFormat font) {
        return getFontIndex(font);
    }

    /** Puts a font at an index, as setFont. */
    public void set(int index, TextFormat font) {
        setFont(index, font);
    }

    /** Makes room for that many fonts, as setCount. */
    public void ensureCapacity(int count) {
        setCount(count);
    }
}
