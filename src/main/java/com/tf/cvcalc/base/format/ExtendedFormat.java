package com.tf.cvcalc.base.format;

/**
 * A cell format as the .xls reader handles it: one of its XF records, which CellFormat implements.
 */
public interface ExtendedFormat {

    /** A copy to change without changing this one. */
    ExtendedFormat copy();

    short getFontIndex();

    void setFontIndex(short fontIndex);

    void setMerged(boolean merged);
}
