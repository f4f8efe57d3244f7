package com.tf.cvcalc.doc;

/**
 * A reader of a file into a workbook that takes in the document's constants.
 */
public interface WorkbookReader extends CalcConstants {
}
