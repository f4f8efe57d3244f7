package com.tf.cvcalc.doc.chart.rec;

/**
 * How a text is linked to data: 0 not linked.
 */
public class DataLinkRecord implements Cloneable {

    private short kind;

    /** Not linked to data. */
    public static final short DEFAULT = 0;

    public DataLinkRecord(short kind) {
        this.kind = kind;
    }

    public short getKind() {
        return kind;
    }

    public void setKind(short kind) {
        this.kind = kind;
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
