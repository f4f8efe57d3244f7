package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.color.operations.ColorOperation;

import java.util.ArrayList;
import java.util.List;

/**
 * A colour element of DrawingML, with the changes (tint, shade, luminance, alpha ...) its children make to it.
 */
public abstract class ColorModel {

    private final List<ColorOperation> modifiers = new ArrayList<>();
    private int alpha = 0xFF;

    /** The opacity 0..255 its alpha child gives. */
    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public List<ColorOperation> getModifiers() {
        return modifiers;
    }

    public void addModifier(ColorOperation modifier) {
        modifiers.add(modifier);
    }
}
