package com.tf.cvcalc.doc.chart.rec;

/**
 * A future record header of a chart (ENDOBJECT).
 */
public class AreaSeriesRecord extends FrameLayoutRecord {
}
