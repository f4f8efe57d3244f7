package com.tf.cvcalc.doc.chart.rec;

/**
 * The shape of 3-D bars: tapering (0 none, 1 to a point, 2 to the maximum) and whether round.
 */
public class BarShapeRecord implements Cloneable {

    private byte taper;

    private boolean round;

    public byte getTaper() {
        return taper;
    }

    public void setTaper(byte taper) {
        this.taper = taper;
    }

    public boolean isRound() {
        return round;
    }

    public void setRound(boolean round) {
        this.round = round;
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
