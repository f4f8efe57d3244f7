package com.tf.cvcalc.doc;

/**
 * The bounds of a shape of an .xls sheet, anchored to its cells.
 */
public class AnchorBounds extends CellAnchorBounds {

    public AnchorBounds(CellAnchor anchor) {
        super(anchor);
    }

    public CellAnchor getAnchor() {
        return this;
    }
}
