package com.tf.drawing;

/**
 * A colour of a gradient at a position from 0 to 1.
 */
public class ColorStop {

    private final ColorValue color;
    private final float position;

    public ColorStop(ColorValue color, float position) {
        this.color = color;
        this.position = position;
    }

    public ColorValue getColor() {
        return color;
    }

    public float getPosition() {
        return position;
    }
}
