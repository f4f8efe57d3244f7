package com.tf.cvcalc.doc;

/**
 * A run of a header or footer part: a text, or one of the field codes below, in the font of that index.
 */
public class HeaderFooterRun {

    public static final Object PAGE_NUMBER = "&P";
    public static final Object PAGE_COUNT = "&N";
    public static final Object DATE = "&D";
    public static final Object TIME = "&T";
    public static final Object FILE_NAME = "&F";
    public static final Object SHEET_NAME = "&A";

    private final short fontIndex;
    private final Object content;

    public HeaderFooterRun(short fontIndex, Object content) {
        this.fontIndex = fontIndex;
        this.content = content;
    }
}
