package com.tf.drawing;

import java.awt.Color;

/**
 * A colour a shape's format is given, made from a colour value or an RGB colour.
 */
public class DrawingColor extends ColorValue {

    public DrawingColor(ColorValue color) {
        super(color);
    }

    public DrawingColor(Color color) {
        super(color);
    }
}
