package com.tf.cvcalc.base.text;

/**
 * From the character at start on, a string is shown in the font at fontIndex.
 */
public class FormatRun {

    private final short start;
    private short fontIndex;

    public FormatRun(short start, short fontIndex) {
        this.start = start;
        this.fontIndex = fontIndex;
    }

    public short getStart() {
        return start;
    }

    public short getFontIndex() {
        return fontIndex;
    }

    /** The font index (the xlsx cell reader's name for {@link #getFontIndex()}). */
    public short getFont() {
        return fontIndex;
    }

    /** Shows the run in another font: a run in font 0 takes its cell's font. */
    public void setFont(short fontIndex) {
        this.fontIndex = fontIndex;
    }
}
