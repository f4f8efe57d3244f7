package com.tf.cvcalc.doc.chart.rec;

/**
 * A literal text: a series name, a title or a label text.
 */
public class SeriesTextRecord implements Cloneable {

    private String text;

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
}
