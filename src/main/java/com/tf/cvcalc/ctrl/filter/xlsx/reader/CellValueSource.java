/*
 * A source of a cell's value, its text, and whether that value is numeric.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

public interface CellValueSource {
    public String getValue();
    public String getText();
    public boolean isNumeric();
}
