package com.tf.cvcalc.doc;

/**
 * The sheet part of a 3-D reference as the .xlsx chart reader makes it; the same as a {@link SheetRangeRef}.
 */
public class SheetRef extends SheetRangeRef {

    public SheetRef(int bookIndex, int firstSheet, int lastSheet) {
        super(bookIndex, firstSheet, lastSheet);
    }
}
