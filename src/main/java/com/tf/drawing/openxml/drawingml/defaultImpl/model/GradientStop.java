/*
 * Ties one ColorModel to its position along the gradient, a Percentage wrapped in Value; 50000
 * there is 50%. Both are null until set.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A gradient's colour at a position.
 */
public class GradientStop {

    private ColorModel color;
    private Value<Percentage> position;

    public ColorModel getColor() {
        return color;
    }

    public void setColor(ColorModel color) {
        this.color = color;
    }

    public Value<Percentage> getPosition() {
        return position;
    }

    public void setPosition(Value<Percentage> position) {
        this.position = position;
    }
}
