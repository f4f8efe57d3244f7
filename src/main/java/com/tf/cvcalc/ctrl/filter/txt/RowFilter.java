package com.tf.cvcalc.ctrl.filter.txt;

import com.tf.cvcalc.doc.Row;

/**
 * Decides whether a row is accepted.
 */
public interface RowFilter {

    public abstract boolean accept(boolean firstRow, Row row);

}
