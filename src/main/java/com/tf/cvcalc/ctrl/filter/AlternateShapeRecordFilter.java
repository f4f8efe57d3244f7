package com.tf.cvcalc.ctrl.filter;

/**
 * The shape filter of an NXL workbook's drawings; NXL drawings are read as those of an .xls file.
 */
public class AlternateShapeRecordFilter extends ShapeRecordFilter {
}
