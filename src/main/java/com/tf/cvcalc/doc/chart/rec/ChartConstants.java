package com.tf.cvcalc.doc.chart.rec;

/**
 * The chart model's constants as an earlier chart reader names their interface:
 * {@link com.tf.cvcalc.doc.chart.constant.ChartConstants}.
 */
public interface ChartConstants extends com.tf.cvcalc.doc.chart.constant.ChartConstants {
}
