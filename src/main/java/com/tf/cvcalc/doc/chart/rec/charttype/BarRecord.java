package com.tf.cvcalc.doc.chart.rec.charttype;

/**
 * A chart type whose marks have an orientation the reader sets (a bubble chart: whether the bubble size
 * is the area, 1, or the width, 2).
 */
public interface BarRecord {

    void setOrientation(short orientation);
}
