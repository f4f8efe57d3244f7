package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * Reads an anchor's last cell (to): nothing itself, its col, colOff, row and rowOff are read by their handlers.
 */
class NoopCvSecondHandler extends DrawingCellSecondNoopHandler {

    NoopCvSecondHandler(DrawingCellContext owner, SyntheticMarker marker) {
        super(owner);
    }
}
