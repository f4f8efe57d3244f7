package com.tf.cvcalc.doc.chart.rec;

/**
 * The number of axis groups a chart uses (AXESUSED).
 */
public class GroupLinkRecord {

    private short reference;

    public void setReference(short reference) {
        this.reference = reference;
    }
}
