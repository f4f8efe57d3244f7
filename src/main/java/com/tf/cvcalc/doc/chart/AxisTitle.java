package com.tf.cvcalc.doc.chart;

/**
 * The title of an axis: a text linked to the axis.
 */
public class AxisTitle extends Axis {

    public AxisTitle(Chart chart) {
        super(chart);
    }
}
