package com.tf.cvcalc.doc.chart.rec;

/**
 * A future record header of a chart (ENDBLOCK).
 */
public class LegendLayoutRecord extends FrameLayoutRecord {
}
