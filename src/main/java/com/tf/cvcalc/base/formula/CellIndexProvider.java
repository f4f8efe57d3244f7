package com.tf.cvcalc.base.formula;

/**
 * A source of formula tokens that reads the row and the column of a cell reference in its own widths.
 */
public interface CellIndexProvider {

    /** Reads the row part of a reference. */
    int getRowIndex();

    /** Reads the column part of a reference. */
    int getColumnIndex();
}
