package com.tf.cvcalc.doc.chart.rec;

/**
 * The name of a series or the text of a chart text (SERIESTEXT) as the .xls chart reader fills it.
 */
public class SeriesNameRecord extends SeriesTextRecord {

    private short flags;

    private byte length;

    public void setFlags(short flags) {
        this.flags = flags;
    }

    public void setLength(byte length) {
        this.length = length;
    }

    public void setTitle(String title) {
        setText(title);
    }
}
