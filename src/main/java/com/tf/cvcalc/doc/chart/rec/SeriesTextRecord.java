package com.tf.cvcalc.doc.chart.rec;

/**
 * A literal text: a series name, a title or a label text.
 */
public class SeriesTextRecord implements Cloneable {

    private String text;

    private short id;
    
    private byte length;

    public SeriesTextRecord() {
    }

    public SeriesTextRecord(String text) {
        this.text = text;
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

    /** The text's id (0 for a series name). */
    public short getId() {
        return id;
    }

    public void setId(short id) {
        this.id = id;
    }

    /** The text's length in characters. */
    public byte getLength() {
        return length;
    }

    public void setLength(byte length) {
        this.length = length;
    }
}
