package com.tf.cvcalc.base.format;

/**
 * Marks a class that reads the formats of cells and shapes from a file into the workbook's tables.
 */
public interface FormatSupport {
}
