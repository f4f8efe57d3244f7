package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * Skips a graphic frame's non-visual properties (cNvGraphicFramePr).
 */
class NoopCvHandler extends IgnoredCvTagHandler {

    NoopCvHandler(DrawingCellContext owner, SyntheticMarker marker) {
        super(owner, marker);
    }
}
