package com.tf.cvcalc.doc.chart;

/**
 * The chart's default text: the text properties the chart space gives its texts (DEFAULTTEXT + TEXT).
 */
public class Plot extends Axis {

    public Plot(Chart chart) {
        super(chart);
    }
}
