package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * Hands a shape's style (style) to the DrawingML handler and takes its font reference's colour for the shape's text.
 */
class ShapeStyleHandler extends DrawingMlFontHandler {

    ShapeStyleHandler(DrawingCellContext owner) {
        super(owner);
    }
}
