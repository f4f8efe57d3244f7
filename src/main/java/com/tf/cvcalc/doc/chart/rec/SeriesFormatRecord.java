/*
 * Adds two flags, smoothed lines and 3-D bubbles, to the inherited future-record header fields;
 * both stay false until set.
 */
package com.tf.cvcalc.doc.chart.rec;

/**
 * Series options (SERFMT): smoothed lines, 3-D bubbles.
 */
public class SeriesFormatRecord extends FrameLayoutRecord implements Cloneable {

    private boolean smooth;

    private boolean bubbles3D;

    public boolean isSmooth() {
        return smooth;
    }

    public void setSmooth(boolean smooth) {
        this.smooth = smooth;
    }

    public boolean isBubbles3D() {
        return bubbles3D;
    }

    public void setBubbles3D(boolean bubbles3D) {
        this.bubbles3D = bubbles3D;
    }

    @Override
    public Object clone() {
        try {
            // The shallow copy also carries the inherited header fields, which are all primitives,
            // so the clone shares no state with the original.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
