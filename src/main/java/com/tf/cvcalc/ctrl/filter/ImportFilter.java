package com.tf.cvcalc.ctrl.filter;

/**
 * Marks a filter that imports a file into a workbook.
 */
public interface ImportFilter {
}
