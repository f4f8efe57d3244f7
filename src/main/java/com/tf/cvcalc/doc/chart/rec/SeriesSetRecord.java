package com.tf.cvcalc.doc.chart.rec;

/**
 * The record of a series set: the series a chart group's default label covers (all, by default).
 */
public class SeriesSetRecord {
}
