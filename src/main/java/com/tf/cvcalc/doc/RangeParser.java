package com.tf.cvcalc.doc;

import com.tf.cvcalc.doc.util.CellRefParser;

/**
 * Reads the range of a shared formula, relative to the row of the cell that holds it.
 */
public final class RangeParser {

    private RangeParser() {
    }

    public static CellRange parseRange(Sheet sheet, int baseRow, int baseColumn, int firstColumn, String ref,
            boolean r1c1) {
        CellRange range = new CellRange();
        CellRefParser.parse(sheet, range, baseRow, baseColumn, ref, r1c1);
        return range;
    }
}
