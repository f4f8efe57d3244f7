package com.tf.cvcalc.doc.filter;

/**
 * A filter that reads a file of one format into a workbook.
 */
public interface Filter {
}
