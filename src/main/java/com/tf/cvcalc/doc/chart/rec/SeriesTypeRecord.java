package com.tf.cvcalc.doc.chart.rec;

/**
 * The header of a record that wraps another for later file versions (FRTWRAPPER).
 */
public class SeriesTypeRecord {

    private short type;

    private short count;

    public void setType(short type) {
        this.type = type;
    }

    public void setCount(short count) {
        this.count = count;
    }
}
