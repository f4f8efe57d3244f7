package com.tf.cvcalc.doc.chart.rec;

/**
 * Whether the values of a series are dates, and its flags.
 */
public class SeriesFlagsRecord {

    private boolean dateValues;

    private byte flags;

    public void setDateValues(boolean dateValues) {
        this.dateValues = dateValues;
    }

    public void setFlags(byte flags) {
        this.flags = flags;
    }
}
