package com.tf.cvcalc.doc;

/**
 * An object of a sheet's drawing that a chart of the sheet belongs to: a chart object.
 */
public interface SheetData {
}
