package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * Reads an anchor's first cell (from): nothing itself, its col, colOff, row and rowOff are read by their handlers.
 */
class FromAnchorHandler extends DrawingCellNoopHandler {

    FromAnchorHandler(DrawingCellContext owner, SyntheticMarker marker) {
        super(owner);
    }
}
