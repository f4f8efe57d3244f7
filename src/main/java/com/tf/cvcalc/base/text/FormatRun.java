package com.tf.cvcalc.base.text;

/**
 * From the character at start on, a string is shown in the font at fontIndex.
 */
public class FormatRun {

    private final short start;
    private final short fontIndex;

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
}
