package com.tf.cvcalc.doc.chart.rec;

/**
 * The series a chart group draws (SERIESLIST): their count and their indexes.
 */
public class CategoryRecord {

    private short count;

    private short[] values;

    public void setCount(short count) {
        this.count = count;
    }

    public void setValues(short[] values) {
        this.values = values;
    }
}
