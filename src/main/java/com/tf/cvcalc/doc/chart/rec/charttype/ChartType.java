package com.tf.cvcalc.doc.chart.rec.charttype;

/**
 * A chart group's type as the .xlsx reader names it; the type records ({@link ChartTypeRecord}) are
 * chart types.
 */
public interface ChartType {
}
