package com.tf.cvcalc.doc.chart.rec;

/**
 * A chart group's format flags and options, as an earlier chart reader names its CHARTFORMAT record
 * ({@link ChartFormatRecord} is one); the group's series formats take them over.
 */
public class ChartGroupRecord {

    private short formatFlags;

    private short formatOptions;

    public short getFormatFlags() {
        return formatFlags;
    }

    public void setFormatFlags(short formatFlags) {
        this.formatFlags = formatFlags;
    }

    public short getFormatOptions() {
        return formatOptions;
    }

    public void setFormatOptions(short formatOptions) {
        this.formatOptions = formatOptions;
    }
}
