package com.tf.cvcalc.doc;

/**
 * A row of a sheet.
 */
public class Row {
}
