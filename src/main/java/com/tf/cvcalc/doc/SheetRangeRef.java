package com.tf.cvcalc.doc;

/**
 * The sheet part of a 3-D reference: a book of the workbook's external book table and a span of its sheets.
 */
public class SheetRangeRef {

    private final int bookIndex;
    private final int firstSheet;
    private final int lastSheet;

    public SheetRangeRef(int bookIndex, int firstSheet, int lastSheet) {
        this.bookIndex = bookIndex;
        this.firstSheet = firstSheet;
        this.lastSheet = lastSheet;
    }

    public int getBookIndex() {
        return bookIndex;
    }

    /** The first sheet of the span. */
    public int getSheetIndex() {
        return firstSheet;
    }

    public int getLastSheetIndex() {
        return lastSheet;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SheetRangeRef ref && ref.bookIndex == bookIndex && ref.firstSheet == firstSheet
                && ref.lastSheet == lastSheet;
    }

    @Override
    public int hashCode() {
        return (bookIndex * 31 + firstSheet) * 31 + lastSheet;
    }
}
