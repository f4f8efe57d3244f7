package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context;

import com.tf.drawing.ColorValue;
import com.tf.drawing.color.operations.ColorOperation;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * A colour and the changes made to it in order. Adding a colour puts it in place of the base colour, as when a
 * scheme colour has been looked up; the changes then apply to it.
 */
public class ColorChain {

    private ColorValue base = new ColorValue();
    private final List<ColorOperation> operations = new ArrayList<>();

    public void add(ColorValue color) {
        base = color;
    }

    public void add(ColorOperation operation) {
        operations.add(operation);
    }

    /** The colour with the changes made, once it is an RGB colour; else the base colour. */
    public ColorValue getValue() {
        if (base.getType() != ColorValue.RGB || operations.isEmpty()) {
            return base;
        }
        Color color = base.toColor(null);
        for (ColorOperation operation : operations) {
            color = operation.apply(color);
        }
        return new ColorValue(color);
    }
}
