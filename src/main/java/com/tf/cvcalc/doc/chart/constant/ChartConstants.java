package com.tf.cvcalc.doc.chart.constant;

/**
 * The constants of the chart model that the chart readers share.
 */
public interface ChartConstants {

    /** The data type of a series' values: numbers (SERIES' sdtY). */
    short SERIES_TYPE = 1;
}
