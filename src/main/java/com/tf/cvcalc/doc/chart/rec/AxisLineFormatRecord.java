package com.tf.cvcalc.doc.chart.rec;

/**
 * The line of an axis (AXISLINEFORMAT + LINEFORMAT: which line of the axis, and its line format).
 */
public class AxisLineFormatRecord extends LineFormatRecord {
}
