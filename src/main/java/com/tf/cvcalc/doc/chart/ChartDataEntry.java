package com.tf.cvcalc.doc.chart;

/**
 * A cached entry of a chart's data as a reader collects it: the cell it came from, if known, and its value.
 */
public interface ChartDataEntry {

    /** The entry's cell reference, or null when the cache gives none. */
    Object getReference();

    /** The entry's value. */
    DataValue getCache();
}
