package com.tf.cvcalc.doc.chart.rec;

/**
 * Which texts default text properties apply to (DEFAULTTEXT): 0 data labels, 1 percentage labels, 2 all texts,
 * 3 axis labels.
 */
public class TypeRecord {

    private short type;

    public TypeRecord(short type) {
        this.type = type;
    }

    public short getType() {
        return type;
    }

    public void setType(short type) {
        this.type = type;
    }
}
