package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * An angle in 60000ths of a degree.
 */
public class Angle {

    private final Integer value;

    public Angle(int value) {
        this.value = value;
    }

    /** Parses an attribute value; null for none. */
    public static Angle parse(String value) {
        return value == null ? null : new Angle(Integer.parseInt(value));
    }

    public Integer getValue() {
        return value;
    }

    public double toDegrees() {
        return value / 60000.0;
    }

    public float toFloat() {
        return (float) toDegrees();
    }
}
