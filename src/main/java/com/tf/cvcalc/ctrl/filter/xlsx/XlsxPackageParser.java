package com.tf.cvcalc.ctrl.filter.xlsx;

/**
 * The reader of a whole .xlsx package that hands its parts to a part parser.
 */
public interface XlsxPackageParser {
}
