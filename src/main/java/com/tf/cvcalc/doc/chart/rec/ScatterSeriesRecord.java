package com.tf.cvcalc.doc.chart.rec;

/**
 * A future record header of a chart (DATALABEXT).
 */
public class ScatterSeriesRecord extends FrameLayoutRecord {
}
