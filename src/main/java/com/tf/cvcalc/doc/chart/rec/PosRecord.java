package com.tf.cvcalc.doc.chart.rec;

/**
 * The position of a text (POS) with its placement relative to the object it labels.
 */
public class PosRecord extends PositionRecord {

    private short placement;

    public short getPlacement() {
        return placement;
    }

    public void setPlacement(short placement) {
        this.placement = placement;
    }
}
