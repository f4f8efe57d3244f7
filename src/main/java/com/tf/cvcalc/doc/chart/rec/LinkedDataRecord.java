package com.tf.cvcalc.doc.chart.rec;

/**
 * A reference of a series or a text to cells (BRAI): its role (title, values, categories, bubble sizes), its kind (literal or a reference), the compiled formula, its number format and the reference as text.
 */
public class LinkedDataRecord implements Cloneable {

    private byte role;

    private byte kind;

    private byte[] data;

    private short length;

    private short format;

    private String text;

    /** Roles. */
    public static final byte ROLE_TITLE = 0, ROLE_VALUES = 1, ROLE_CATEGORIES = 2, ROLE_BUBBLE_SIZES = 3;

    /** Kinds: the data is typed into the chart, or a reference to cells. */
    public static final byte KIND_LITERAL = 1, KIND_REFERENCE = 2;

    public LinkedDataRecord(byte role) {
        this.role = role;
    }

    public byte getRole() {
        return role;
    }

    public void setRole(byte role) {
        this.role = role;
    }

    public byte getKind() {
        return kind;
    }

    public void setKind(byte kind) {
        this.kind = kind;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public short getLength() {
        return length;
    }

    public void setLength(short length) {
        this.length = length;
    }

    public short getFormat() {
        return format;
    }

    public void setFormat(short format) {
        this.format = format;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    // The names an earlier .xlsx chart reader gives the record's parts.
    private final java.util.ArrayList<Double> values = new java.util.ArrayList<Double>();

    /** Adds a cached value of the reference. */
    public void addValue(double value) {
        values.add(value);
    }

    /** Makes a value the reference's one cached value. */
    public void setValue(double value) {
        values.clear();
        values.add(value);
    }
}
