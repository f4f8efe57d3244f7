package com.tf.cvcalc.doc.chart.rec;

/**
 * What the data labels of a data format show (ATTACHEDLABEL).
 */
public class AttachedLabelRecord implements Cloneable {

    private short flags;

    public short getFlags() {
        return flags;
    }

    public void setFlags(short flags) {
        this.flags = flags;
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
