package com.tf.drawing;

/**
 * The insets of a picture in the area it fills, as shares of the area: left, top, right, bottom.
 */
public class Margins {

    private final double left;
    private final double top;
    private final double right;
    private final double bottom;

    public Margins(double left, double top, double right, double bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public double getLeft() {
        return left;
    }

    public double getTop() {
        return top;
    }

    public double getRight() {
        return right;
    }

    public double getBottom() {
        return bottom;
    }
}
