package com.tf.cvcalc.doc.chart.rec;

/**
 * The explosion of a pie slice (PIEFORMAT), in percent of the radius.
 */
public class AxisRecord implements Cloneable {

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
