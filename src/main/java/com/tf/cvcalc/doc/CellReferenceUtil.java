package com.tf.cvcalc.doc;

import com.tf.cvcalc.doc.util.CellRefParser;

/**
 * Reads cell references into ranges (see {@link CellRefParser}).
 */
public final class CellReferenceUtil {

    private CellReferenceUtil() {
    }

    /** Sets the range to the reference, such as "B3" or "A1:C5"; see {@link CellRefParser#parse(Sheet, CellRange, int, int, String, boolean)}. */
    public static void parseReference(Sheet sheet, CellRange range, int baseRow, int baseColumn, String ref, boolean r1c1) {
        CellRefParser.parse(sheet, range, baseRow, baseColumn, ref, r1c1);
    }
}
