package com.tf.cvcalc.doc;

/**
 * A chart as the NXL reader names it: the {@link ChartModel} a chart object or a chart sheet holds.
 */
public interface ChartDocument extends ChartModel {
}
