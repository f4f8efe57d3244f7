package com.tf.cvcalc.doc;

/**
 * The bounds of a shape of an .xls sheet, anchored to its cells.
 */
public class AnchorBounds extends CellAnchorBounds {

    public AnchorBounds(CellAnchor anchor) {
        super(anchor);
    }

    /** The anchor the bounds place the shape by (over the same cells). */
    public ClientAnchor getAnchor() {
        return new ClientAnchor(getRange());
    }
}
