/*
 * Holds one short of pie options on top of the inherited future-record header fields, and copies
 * itself field by field through clone.
 */
package com.tf.cvcalc.doc.chart.rec;

/**
 * Pie options of a data format.
 */
public class PieFormatRecord extends FrameLayoutRecord implements Cloneable {

    private short value;

    public short getValue() {
        return value;
    }

    public void setValue(short value) {
        this.value = value;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
