package com.tf.cvcalc.doc;

import com.tf.cvcalc.doc.util.CellRefParser;

/**
 * Reads a cell reference under the name the xlsx pane reader calls: {@link CellRefParser}.
 */
public final class CellReferenceParser {

    private CellReferenceParser() {
    }

    public static void parse(Sheet sheet, CellRange range, int baseRow, int baseColumn, String ref, boolean r1c1) {
        CellRefParser.parse(sheet, range, baseRow, baseColumn, ref, r1c1);
    }
}
