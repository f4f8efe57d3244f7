package com.tf.cvcalc.doc;

/**
 * A book that a .xls file's SUPBOOK record names: an external book under the record's name.
 */
public class SupBook extends ExternalBook {

    public SupBook(Workbook owner) {
        super(owner);
    }

    /** The name of the book's sheet at that index. */
    public String getSheetName(int index) {
        return getSheetNames()[index];
    }

    /** The cached values of the book's sheet at that index, as setExternalSheet. */
    public void setSheet(int index, Sheet sheet) {
        setExternalSheet(index, sheet);
    }
}
