package com.tf.cvcalc.doc;

/**
 * A cached cell value of an external book: its value type and its value.
 */
public class ExternalCell {

    private final int type;
    private final Object value;

    public ExternalCell(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }
}
