package com.tf.cvcalc.doc.chart.rec;

/**
 * What the data labels of a data format show (ATTACHEDLABEL).
 */
public class AttachedLabelRecord implements Cloneable {

    private short flags;

    private byte[] pointFlags;
    
    private short count;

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

    /** The points of a pie of pie that go to the second pie, one bit each (c:custSplit). */
    public byte[] getPointFlags() {
        return pointFlags;
    }

    public void setFlags(byte[] pointFlags) {
        this.pointFlags = pointFlags;
    }

    public short getCount() {
        return count;
    }

    public void setCount(short count) {
        this.count = count;
    }
}
