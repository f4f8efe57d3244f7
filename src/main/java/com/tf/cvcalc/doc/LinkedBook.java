package com.tf.cvcalc.doc;

/**
 * A book of the workbook's link table ({@link Workbook#getLinkTable()}) that finds its sheets by name.
 */
public interface LinkedBook {

    /** The index of the sheet of that name, or -1. */
    int getSheetIndex(String name);
}
