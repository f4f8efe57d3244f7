package com.tf.cvcalc.doc.chart.rec;

/**
 * The error bars of a series (SERAUXERRBAR): their direction and type, where their values come from, whether
 * they end in a T and their fixed value.
 */
public class ErrorBarRecord {

    private byte type;

    private byte source;

    private boolean teeTop;

    private double value;

    private short count;

    public void setType(byte type) {
        this.type = type;
    }

    public void setSource(byte source) {
        this.source = source;
    }

    public void setTeeTop(boolean teeTop) {
        this.teeTop = teeTop;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public void setCount(short count) {
        this.count = count;
    }

    /** The kind of the error amount, as {@link #setType(byte)}. */
    public void setErrorType(byte type) {
        setType(type);
    }
}
