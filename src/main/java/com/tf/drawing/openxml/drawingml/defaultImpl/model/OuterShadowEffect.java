/*
 * Records an outer shadow's colour, blur, distance, direction, alignment, scaling and skew. It has
 * the inner shadow's four properties plus five more. Every field is independent and null until its
 * setter runs, and no setter validates its argument.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A shadow outside the shape.
 */
public class OuterShadowEffect {

    private ColorModel color;
    /**
     * In EMU, like the distance, so a blur of 25400 is two points.
     */
    private Length blurRadius;
    private Length distance;
    private Angle direction;
    /**
     * Kept as the raw attribute text, with no check that it names a known alignment.
     */
    private String alignment;
    /**
     * A Percentage in 1000ths of a percent: toFloat turns 100000 into 1.0 and 50000 into 0.5, for
     * scaleY as well.
     */
    private Percentage scaleX;
    private Percentage scaleY;
    private Angle skewX;
    private Angle skewY;

    public ColorModel getColor() {
        return color;
    }

    public void setColor(ColorModel color) {
        this.color = color;
    }

    public Length getBlurRadius() {
        return blurRadius;
    }

    public void setBlurRadius(Length blurRadius) {
        this.blurRadius = blurRadius;
    }

    public Length getDistance() {
        return distance;
    }

    public void setDistance(Length distance) {
        this.distance = distance;
    }

    public Angle getDirection() {
        return direction;
    }

    public void setDirection(Angle direction) {
        this.direction = direction;
    }

    public String getAlignment() {
        return alignment;
    }

    public void setAlignment(String alignment) {
        this.alignment = alignment;
    }

    public Percentage getScaleX() {
        return scaleX;
    }

    public void setScaleX(Percentage scaleX) {
        this.scaleX = scaleX;
    }

    public Percentage getScaleY() {
        return scaleY;
    }

    public void setScaleY(Percentage scaleY) {
        this.scaleY = scaleY;
    }

    public Angle getSkewX() {
        return skewX;
    }

    public void setSkewX(Angle skewX) {
        this.skewX = skewX;
    }

    public Angle getSkewY() {
        return skewY;
    }

    public void setSkewY(Angle skewY) {
        this.skewY = skewY;
    }
}
