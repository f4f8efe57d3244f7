package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * Skips a shape's non-visual properties (cNvSpPr).
 */
class IgnoredElementHandlerQ extends IgnoredDrawingElementHandler {

    IgnoredElementHandlerQ(DrawingCellContext owner, SyntheticMarker marker) {
        super(owner);
    }
}
