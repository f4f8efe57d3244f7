package com.tf.cvcalc.doc;

/**
 * The bounds of a shape placed by a cell anchor, and the lookups that place shapes measured in points (VML) on
 * the cells of a sheet.
 */
public class WorkbookUtil extends CellAnchorBounds {

    public WorkbookUtil(CellAnchor anchor) {
        super(anchor);
    }

    /** The column x points right of the left of column fromColumn into out[0], the offset in pixels into out[1]. */
    public static void findColumn(Sheet sheet, int sheetIndex, int fromColumn, int x, int[] out) {
        CellAnchor.findColumnAt(sheet, 1f, fromColumn, Math.round(x * 4f / 3), out);
    }

    /** The row y points below the top of row fromRow into out[0], the offset in pixels into out[1]. */
    public static void findRow(Sheet sheet, int sheetIndex, int fromRow, int y, int[] out) {
        CellAnchor.findRowAt(sheet, 1f, fromRow, Math.round(y * 4f / 3), out);
    }
}
