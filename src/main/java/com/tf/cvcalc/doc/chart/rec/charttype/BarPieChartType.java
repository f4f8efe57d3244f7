package com.tf.cvcalc.doc.chart.rec.charttype;

/**
 * A pie of pie or bar of pie chart type as an earlier chart reader names it ({@link OfPieChartType} is one).
 */
public interface BarPieChartType extends SplitChartType {

    void setSplitType(byte splitType);
}
