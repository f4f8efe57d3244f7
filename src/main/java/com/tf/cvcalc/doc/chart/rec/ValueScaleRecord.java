package com.tf.cvcalc.doc.chart.rec;

/**
 * The scale of a value axis as the .xlsx chart reader makes one (a VALUERANGE).
 */
public class ValueScaleRecord extends ValueRangeRecord {
}
