package com.tf.cvcalc.doc.chart.rec.charttype;

/**
 * A filled radar chart group (RADARAREA).
 */
public class FilledRadarChartType extends RadarChartType {
}
