package com.tf.cvcalc.doc.chart.rec;

/**
 * The count of axis groups a chart uses (AXESUSED: 1, or 2 with a secondary axis group).
 */
public class AxesUsedRecord {

    private short count = 1;

    public short getCount() {
        return count;
    }

    public void setCount(short count) {
        this.count = count;
    }
}
