package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * Skips a picture's non-visual properties (nvPicPr).
 */
class IgnoringHandler2 extends DrawingCellIgnoreHandler {

    IgnoringHandler2(DrawingCellContext owner, SyntheticMarker marker) {
        super(owner, marker);
    }
}
