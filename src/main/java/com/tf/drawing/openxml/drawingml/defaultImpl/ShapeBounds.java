/*
 * Holds a shape's position and size as doubles fixed at construction; the exact getters return
 * them unchanged, and the plain getters round each one to an int.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl;

/**
 * A shape's position and size in EMU, as its transform gives them.
 */
public class ShapeBounds {

    private final double x;
    private final double y;
    private final double width;
    private final double height;

    public ShapeBounds(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public double getExactX() {
        return x;
    }

    public double getExactY() {
        return y;
    }

    public double getExactWidth() {
        return width;
    }

    public double getExactHeight() {
        return height;
    }

    /**
     * Math.round rounds halves upward, so 12.5 gives 13 and -12.5 gives -12; the value is rounded
     * again on each call rather than stored.
     */
    public int getX() {
        return (int) Math.round(x);
    }

    public int getY() {
        return (int) Math.round(y);
    }

    public int getWidth() {
        return (int) Math.round(width);
    }

    public int getHeight() {
        return (int) Math.round(height);
    }
}
