package com.tf.cvcalc.doc;

import com.tf.cvcalc.base.util.ScaleUtil;
import com.tf.drawing.Anchor;

import java.util.function.IntUnaryOperator;

/**
 * Places a drawing item on a sheet by a cell range and the offsets into its first and last cells. The static
 * methods measure positions on a sheet in view units: the row heights, from twips, and the column widths,
 * in pixels, at the given zoom.
 */
public class CellAnchor implements Anchor {

    private final CellRange range;

    public CellAnchor(CellRange range) {
        this.range = range;
    }

    /** An anchor from a first cell and the offsets into it to a last cell and the offsets into it. */
    public CellAnchor(int firstRow, int firstRowOffset, int firstColumn, int firstColumnOffset, int lastRow,
            int lastRowOffset, int lastColumn, int lastColumnOffset) {
        this(new CellRange(firstRow, firstRowOffset, firstColumn, firstColumnOffset, lastRow, lastRowOffset,
                lastColumn, lastColumnOffset));
    }

    public CellRange getRange() {
        return range;
    }

    public int getFirstRow() {
        return range.getFirstRow();
    }

    public int getFirstColumn() {
        return range.getFirstColumn();
    }

    public int getLastRow() {
        return range.getLastRow();
    }

    public int getLastColumn() {
        return range.getLastColumn();
    }

    public int getFirstRowOffset() {
        return range.getFirstRowOffset();
    }

    public int getFirstColumnOffset() {
        return range.getFirstColumnOffset();
    }

    public int getLastRowOffset() {
        return range.getLastRowOffset();
    }

    public int getLastColumnOffset() {
        return range.getLastColumnOffset();
    }

    /** From the top of row fromRow to offset into row toRow; negative when toRow lies above fromRow. */
    public static int getRowPosition(int fromRow, int toRow, int offset, Sheet sheet, float zoom) {
        return position(fromRow, toRow, offset, zoom, row -> (int) ScaleUtil.toViewY(sheet.getRowHeight(row)));
    }

    /** From the left of column fromColumn to offset into column toColumn. */
    public static int getColumnPosition(int fromColumn, int toColumn, int offset, Sheet sheet, float zoom) {
        return position(fromColumn, toColumn, offset, zoom, sheet::getColumnWidth);
    }

    /** The row at y below the top of row fromRow into out[0], and the offset of y into that row into out[1]. */
    public static void findRowAt(Sheet sheet, float zoom, int fromRow, int y, int[] out) {
        find(fromRow, sheet.getMaxRow(), y, zoom, row -> (int) ScaleUtil.toViewY(sheet.getRowHeight(row)), out);
    }

    /** The column at x right of the left of column fromColumn, and the offset of x into it. */
    public static void findColumnAt(Sheet sheet, float zoom, int fromColumn, int x, int[] out) {
        find(fromColumn, sheet.getMaxColumn(), x, zoom, sheet::getColumnWidth, out);
    }

    private static int position(int from, int to, int offset, float zoom, IntUnaryOperator size) {
        int distance = offset;
        for (int i = from; i < to; i++) {
            distance += size.applyAsInt(i);
        }
        for (int i = to; i < from; i++) {
            distance -= size.applyAsInt(i);
        }
        return Math.round(distance * zoom);
    }

    private static void find(int from, int max, int at, float zoom, IntUnaryOperator size, int[] out) {
        int index = from;
        int start = 0;
        while (index < max && Math.round((start + size.applyAsInt(index)) * zoom) <= at) {
            start += size.applyAsInt(index++);
        }
        out[0] = index;
        out[1] = Math.round(at / zoom) - start;
    }
}
