package com.tf.cvcalc.doc;

/**
 * Reads a cell or area reference into a range under the name an earlier external-link reader calls:
 * {@link com.tf.cvcalc.doc.util.CellRefParser}.
 */
public final class AreaParser {

    private AreaParser() {
    }

    public static void parse(Workbook book, CellRange range, int baseRow, int baseColumn, String ref, boolean r1c1) {
        com.tf.cvcalc.doc.util.CellRefParser.parse(book, range, baseRow, baseColumn, ref, r1c1);
    }
}
