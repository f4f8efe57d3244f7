package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * Starts a two-cell anchor (twoCellAnchor): the anchor read before is forgotten.
 */
class TwoCellAnchorHandler extends ClearHandler {

    TwoCellAnchorHandler(DrawingCellContext owner, SyntheticMarker marker) {
        super(owner, marker);
    }
}
