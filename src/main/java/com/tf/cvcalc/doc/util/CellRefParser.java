package com.tf.cvcalc.doc.util;

import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.doc.formula.FormulaException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a cell or area reference, in A1 or R1C1 notation, into a range of a sheet.
 */
public final class CellRefParser {

    private static final Pattern A1 = Pattern.compile("\\$?([A-Za-z]*)\\$?(\\d*)");
    private static final Pattern R1C1 = Pattern.compile("(?i)(?:R(\\[-?\\d+]|\\d+)?)?(?:C(\\[-?\\d+]|\\d+)?)?");

    private CellRefParser() {
    }

    /** The range an A1 reference such as B3, $B$3 or A1:C4 names on the sheet of that index in the book. */
    public static CellRange parse(Workbook book, String ref, int sheetIndex) throws FormulaException {
        if (ref == null) {
            throw new FormulaException("no cell reference");
        }
        CellRange range = new CellRange();
        try {
            parse(range, 0, 0, ref, false, book.getMaxRow(), book.getMaxColumn());
        } catch (IllegalArgumentException e) {
            throw new FormulaException(e.getMessage());
        }
        return range;
    }

    /**
     * Sets the range to the reference, "B3", "A1:C5", "R3C2" or "R1C1:R5C3"; relative R1C1 parts count from
     * (baseRow, baseColumn). A reference without a row spans all rows, one without a column all columns.
     */
    public static void parse(Sheet sheet, CellRange range, int baseRow, int baseColumn, String ref, boolean r1c1) {
        parse(range, baseRow, baseColumn, ref, r1c1, sheet.getMaxRow(), sheet.getMaxColumn());
    }

    private static void parse(CellRange range, int baseRow, int baseColumn, String ref, boolean r1c1, int maxRow,
            int maxColumn) {
        String[] parts = ref.trim().split(":");
        int[] first = cell(parts[0], baseRow, baseColumn, r1c1, 0, maxRow, maxColumn);
        int[] last = cell(parts[parts.length - 1], baseRow, baseColumn, r1c1, 1, maxRow, maxColumn);
        range.set(first[0], first[1], last[0], last[1]);
    }

    /** (row, column) of one part; a missing row or column is 0 for the first end, the last one for the other. */
    private static int[] cell(String part, int baseRow, int baseColumn, boolean r1c1, int end, int maxRow,
            int maxColumn) {
        Matcher m = (r1c1 ? R1C1 : A1).matcher(part);
        if (part.isEmpty() || !m.matches()) {
            throw new IllegalArgumentException("not a reference: " + part);
        }
        String row = r1c1 ? m.group(1) : m.group(2);
        String column = r1c1 ? m.group(2) : m.group(1);
        boolean hasRow = r1c1 ? part.toUpperCase().startsWith("R") : !row.isEmpty();
        boolean hasColumn = r1c1 ? part.toUpperCase().contains("C") : !column.isEmpty();
        int r = !hasRow ? end * maxRow : r1c1 ? r1c1Index(row, baseRow) : Integer.parseInt(row) - 1;
        int c = !hasColumn ? end * maxColumn : r1c1 ? r1c1Index(column, baseColumn) : columnIndex(column.toUpperCase());
        return new int[] {r, c};
    }

    private static int r1c1Index(String text, int base) {
        if (text == null) {
            return base;
        }
        return text.startsWith("[") ? base + Integer.parseInt(text.substring(1, text.length() - 1))
                : Integer.parseInt(text) - 1;
    }

    private static int columnIndex(String letters) {
        int column = 0;
        for (char ch : letters.toCharArray()) {
            column = column * 26 + ch - 'A' + 1;
        }
        return column - 1;
    }

    /** The range a reference names within the limits of a book's sheets. */
    public static void parse(Workbook book, CellRange range, int baseRow, int baseColumn, String ref, boolean r1c1) {
        parse(range, baseRow, baseColumn, ref, r1c1, book.getMaxRow(), book.getMaxColumn());
    }
}
