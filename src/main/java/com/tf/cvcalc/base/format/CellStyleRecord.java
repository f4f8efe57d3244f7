package com.tf.cvcalc.base.format;

/**
 * A cell format as a style sheet part describes it (a cell xf), with the names its readers set it by.
 */
public class CellStyleRecord extends CellStyle {

    /** The index of the number format (the style readers' name for {@link #setFormatCode(short)}). */
    public void setNumberFormatIndex(short index) {
        setFormatCode(index);
    }
}
