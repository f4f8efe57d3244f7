package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context;

import com.tf.drawing.ColorValue;

/**
 * A colour converted from DrawingML, with its opacity.
 */
public class ResolvedColor {

    private final ColorValue color;

    public ResolvedColor(ColorValue color) {
        this.color = color;
    }

    public ColorValue getColor() {
        return color;
    }

    public ColorValue getRgb() {
        return color;
    }

    /** The opacity, 0..255. */
    public int getAlpha() {
        return color.getAlpha();
    }
}
