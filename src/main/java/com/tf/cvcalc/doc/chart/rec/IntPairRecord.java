package com.tf.cvcalc.doc.chart.rec;

/**
 * Two numbers of a chart-wide record: the zoom of the chart's texts (SCL: numerator and denominator) or the
 * growth of the plot area's fonts (PLOTGROWTH: horizontal and vertical, fixed-point 16.16).
 */
public class IntPairRecord {

    private int first;

    private int second;

    public void setFirst(int first) {
        this.first = first;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
