package com.tf.cvcalc.doc.chart;

/**
 * A cached value of a chart's data: a number with its number format, or a text.
 */
public class DataValue implements ChartDataEntry {

    private final Object value;

    private final short format;

    public DataValue(String text) {
        value = text;
        format = 0;
    }

    public DataValue(double number, short format) {
        value = Double.valueOf(number);
        this.format = format;
    }

    /**
     * @return a Double or a String
     */
    public Object getValue() {
        return value;
    }

    public short getFormat() {
        return format;
    }

    /** A cached value carries no cell reference of its own. */
    @Override
    public Object getReference() {
        return null;
    }

    @Override
    public DataValue getCache() {
        return this;
    }
}
