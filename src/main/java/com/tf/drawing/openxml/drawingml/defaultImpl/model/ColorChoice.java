package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * The one colour model a colour element holds.
 */
public class ColorChoice {

    private ColorModel color;

    public ColorModel get() {
        return color;
    }

    public void set(ColorModel color) {
        this.color = color;
    }
}
