package com.tf.cvcalc.doc;

/**
 * Reads a cell reference into a range of a sheet under the names the xlsx cell readers call:
 * {@link com.tf.cvcalc.doc.util.CellRefParser}.
 */
public final class CellRefParser {

    private CellRefParser() {
    }

    public static void parse(Sheet sheet, CellRange range, int baseRow, int baseColumn, String ref, boolean r1c1) {
        com.tf.cvcalc.doc.util.CellRefParser.parse(sheet, range, baseRow, baseColumn, ref, r1c1);
    }

    public static void parseCellRef(Sheet sheet, CellRange range, int baseRow, int baseColumn, String ref,
            boolean r1c1) {
        com.tf.cvcalc.doc.util.CellRefParser.parse(sheet, range, baseRow, baseColumn, ref, r1c1);
    }
}
