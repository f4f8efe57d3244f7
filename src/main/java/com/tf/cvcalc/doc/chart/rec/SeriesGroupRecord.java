package com.tf.cvcalc.doc.chart.rec;

/**
 * The chart group that draws a series (SERTOCRT), as an earlier chart reader makes it before the series holds it.
 */
public class SeriesGroupRecord {

    private short groupIndex;

    public short getGroupIndex() {
        return groupIndex;
    }

    public void setGroupIndex(short groupIndex) {
        this.groupIndex = groupIndex;
    }
}
