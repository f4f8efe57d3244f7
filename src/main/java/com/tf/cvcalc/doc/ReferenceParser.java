package com.tf.cvcalc.doc;

import com.tf.cvcalc.doc.util.CellRefParser;

/**
 * Reads a cell or area reference into a range of a sheet under the names the xlsx readers call:
 * {@link CellRefParser#parse(Sheet, CellRange, int, int, String, boolean)}.
 */
public final class ReferenceParser {

    private ReferenceParser() {
    }

    public static void parse(Sheet sheet, CellRange range, int baseRow, int baseColumn, String ref, boolean r1c1) {
        CellRefParser.parse(sheet, range, baseRow, baseColumn, ref, r1c1);
    }

    public static void parseRange(Sheet sheet, CellRange range, int baseRow, int baseColumn, String ref,
            boolean r1c1) {
        CellRefParser.parse(sheet, range, baseRow, baseColumn, ref, r1c1);
    }

    public static void parseArea(Sheet sheet, CellRange range, int baseRow, int baseColumn, String ref,
            boolean r1c1) {
        CellRefParser.parse(sheet, range, baseRow, baseColumn, ref, r1c1);
    }
}
