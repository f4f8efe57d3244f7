package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * Skips a group's non-visual properties (cNvGrpSpPr).
 */
class GroupNonVisualPropsHandler extends DrawingCellSecondNoopHandler {

    GroupNonVisualPropsHandler(DrawingCellContext owner, SyntheticMarker marker) {
        super(owner);
    }
}
