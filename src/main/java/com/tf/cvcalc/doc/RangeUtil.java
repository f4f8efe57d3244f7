package com.tf.cvcalc.doc;

/**
 * Makes the reference to a sheet that a selection keeps, under the name the NXL reader uses
 * ({@link SheetReferences}).
 */
public final class RangeUtil {

    private RangeUtil() {
    }

    /** The reference to the sheet at that index of the workbook, as SheetReferences.create. */
    public static SelectionHelper createRange(Workbook workbook, int sheetIndex) {
        return SheetReferences.create(workbook, sheetIndex);
    }
}
