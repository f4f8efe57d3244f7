/*
 * Holds the single ColorModel of a solid fill; FillHolder.getChoice wraps that colour in a
 * ColorElement.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A fill with one colour.
 */
public class SolidFill {

    private ColorModel color;

    public ColorModel getColor() {
        return color;
    }

    public void setColor(ColorModel color) {
        this.color = color;
    }
}
