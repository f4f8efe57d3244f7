package com.tf.cvcalc.doc;

/**
 * A chart as the content of a chart frame (the .xlsx drawing reader's name for {@link ChartModel}).
 */
public interface ChartContent extends ChartModel {
}
