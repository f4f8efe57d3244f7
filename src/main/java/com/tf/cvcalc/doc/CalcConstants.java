package com.tf.cvcalc.doc;

/**
 * The constants of the spreadsheet document that a class takes in by implementing this interface.
 */
public interface CalcConstants {
}
