package com.tf.drawing;

import java.awt.Color;

/**
 * A shape's colour made from an RGB colour, whose type and index the drawing import then sets.
 */
public class ShapeColor extends ColorValue {

    public ShapeColor(Color color) {
        super(color);
    }

    public void setColorType(int type) {
        setType(type);
    }

    public void setColorIndex(int index) {
        setIndex(index);
    }
}
