package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A percentage in 1000ths of a percent (100000 is 100%).
 */
public class Percentage {

    private final Integer value;

    public Percentage(int value) {
        this.value = value;
    }

    /** Parses an attribute value, in 1000ths of a percent or with a % sign; null for none. */
    public static Percentage parse(String value) {
        if (value == null) {
            return null;
        }
        if (value.endsWith("%")) {
            return new Percentage((int) Math.round(Double.parseDouble(value.substring(0, value.length() - 1)) * 1000));
        }
        return new Percentage(Integer.parseInt(value));
    }

    public Integer getValue() {
        return value;
    }

    /** The share, 1 for 100%. */
    public float toFloat() {
        return value / 100000f;
    }

    public double toPercent() {
        return value / 1000.0;
    }
}
