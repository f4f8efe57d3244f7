/*
 * Stores a text's horizontal and vertical alignment codes exactly as passed, with no range check.
 * There is no no-argument constructor, so both codes must be given when the record is made.
 */
package com.tf.cvcalc.doc.chart.rec;

/**
 * The horizontal and vertical alignment of a text (1 left/top, 2 centre, 3 right/bottom).
 */
public class TextAlignmentRecord implements Cloneable {

    private short horizontal;

    private short vertical;

    public TextAlignmentRecord(short horizontal, short vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    public short getHorizontal() {
        return horizontal;
    }

    public void setHorizontal(short horizontal) {
        this.horizontal = horizontal;
    }

    public short getVertical() {
        return vertical;
    }

    public void setVertical(short vertical) {
        this.vertical = vertical;
    }

    @Override
    public Object clone() {
        try {
            // A shallow copy is complete because both fields are primitives.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
