package com.tf.cvcalc.base.format;

/**
 * A cell format as the xlsx cell readers know it: the formats a style sheet part gives the workbook.
 */
public class CellStyle extends CellFormat {
}
