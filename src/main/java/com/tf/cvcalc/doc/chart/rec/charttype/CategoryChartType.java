package com.tf.cvcalc.doc.chart.rec.charttype;

/**
 * A chart type with an option the reader turns on or off (a bubble chart: whether negative bubbles show).
 */
public interface CategoryChartType {

    void setEnabled(boolean enabled);
}
