package com.tf.cvcalc.doc;

/**
 * One cell of a sheet: its value (a Double, a SharedStringEntry, a Boolean, an error's text as a String, or
 * null when empty), the index of its cell format in the workbook's format table, and a formula's tokens.
 */
public class Cell {

    private Object value;
    private short formatIndex;
    private byte[] formula;

    public Object getValue() {
        return value;
    }

    void setValue(Object value, short formatIndex) {
        this.value = value;
        this.formatIndex = formatIndex;
    }

    public boolean isEmpty() {
        return value == null;
    }

    /** The compiled formula whose result the value is, or null. */
    public byte[] getFormula() {
        return formula;
    }

    void setFormula(byte[] formula) {
        this.formula = formula;
    }

    public short getFormatIndex() {
        return formatIndex;
    }

    /** Points the cell at the format of that index in the book's format table. */
    public void setFormatIndex(Workbook book, short formatIndex) {
        this.formatIndex = formatIndex;
    }
}
