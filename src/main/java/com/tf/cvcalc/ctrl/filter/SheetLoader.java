package com.tf.cvcalc.ctrl.filter;

import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.Sheet;

/**
 * Loads the content of a file into a sheet, starting at the given cell.
 */
public interface SheetLoader {

    CellRange load(Sheet sheet, int firstRow, int firstColumn, boolean ignoreDimensionHeuristic);
}
