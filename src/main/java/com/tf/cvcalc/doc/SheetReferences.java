package com.tf.cvcalc.doc;

/**
 * Makes the reference to a sheet that a selection keeps.
 */
public final class SheetReferences {

    private SheetReferences() {
    }

    /** The reference to the sheet at that index of the workbook. */
    public static SelectionHelper create(Workbook workbook, int sheetIndex) {
        return SelectionHelper.forSheet(workbook.getSheet(sheetIndex));
    }
}
