package com.tf.cvcalc.doc.chart.rec;

/**
 * The ticks and labels of an axis (TICK) as the .xls chart reader fills it.
 */
public class BarFormatRecord extends TickRecord {

    private int color;

    /** The major tick marks. */
    public void setParent(byte parent) {
        setMajorTick(parent);
    }

    /** The minor tick marks. */
    public void setBase(byte base) {
        setMinorTick(base);
    }

    /** The position of the labels. */
    public void setFlags(byte flags) {
        setLabelPosition(flags);
    }

    /** The background mode of the labels. */
    public void setOverlap(byte overlap) {
        setBackgroundMode(overlap);
    }

    /** The colour of the labels. */
    public void setColor(int color) {
        this.color = color;
    }

    /** The TICK flags: automatic colour in bit 0. */
    public void setFillBitmask(short fillBitmask) {
        setAutoColor((fillBitmask & 0x01) != 0);
    }

    /** The rotation of the labels. */
    public void setLineWeight(short lineWeight) {
        setRotation(lineWeight);
    }
}
