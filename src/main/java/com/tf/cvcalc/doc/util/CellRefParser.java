package com.tf.cvcalc.doc.util;

import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.doc.formula.FormulaException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads A1-style cell references.
 */
public final class CellRefParser {

    private static final Pattern CELL = Pattern.compile("\\$?([A-Za-z]{1,3})\\$?(\\d{1,7})");

    private CellRefParser() {
    }

    /** The range a reference such as B3, $B$3 or A1:C4 names on the sheet of that index in the book. */
    public static CellRange parse(Workbook book, String ref, int sheetIndex) throws FormulaException {
        if (ref == null) {
            throw new FormulaException("no cell reference");
        }
        int colon = ref.indexOf(':');
        int[] first = cell(colon < 0 ? ref : ref.substring(0, colon));
        int[] last = colon < 0 ? first : cell(ref.substring(colon + 1));
        return new CellRange(first[0], first[1], last[0], last[1]);
    }

    /** The zero-based row and column of one cell reference. */
    private static int[] cell(String ref) throws FormulaException {
        Matcher m = CELL.matcher(ref);
        if (!m.matches()) {
            throw new FormulaException("not a cell reference: " + ref);
        }
        int column = 0;
        for (char c : m.group(1).toUpperCase().toCharArray()) {
            column = column * 26 + c - 'A' + 1;
        }
        return new int[] {Integer.parseInt(m.group(2)) - 1, column - 1};
    }
}
