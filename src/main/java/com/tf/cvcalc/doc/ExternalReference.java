package com.tf.cvcalc.doc;

/**
 * A reference to sheets of a workbook, as an external reference of a formula names it.
 */
public class ExternalReference extends SheetRangeRef {

    public ExternalReference(int bookIndex, int firstSheet, int lastSheet) {
        super(bookIndex, firstSheet, lastSheet);
    }
}
