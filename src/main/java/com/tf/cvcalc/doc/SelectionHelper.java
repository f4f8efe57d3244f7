package com.tf.cvcalc.doc;

/**
 * Makes the selections of one sheet.
 */
public class SelectionHelper {

    private final Sheet sheet;

    private SelectionHelper(Sheet sheet) {
        this.sheet = sheet;
    }

    public static SelectionHelper forSheet(Sheet sheet) {
        return new SelectionHelper(sheet);
    }
}
