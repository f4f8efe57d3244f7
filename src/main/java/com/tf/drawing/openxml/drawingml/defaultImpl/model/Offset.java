/*
 * Pairs an x and a y position, each a Length in EMU and null until set; 9525 is one pixel.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A position in EMU.
 */
public class Offset {

    private Length x;
    private Length y;

    public Length getX() {
        return x;
    }

    public void setX(Length x) {
        this.x = x;
    }

    public Length getY() {
        return y;
    }

    public void setY(Length y) {
        this.y = y;
    }
}
