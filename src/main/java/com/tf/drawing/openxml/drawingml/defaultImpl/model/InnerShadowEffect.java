/*
 * Records an inner shadow's colour, blur radius, distance and direction. Each is independent and
 * null until its setter runs, so an absent attribute stays distinguishable from a zero one.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A shadow inside the shape.
 */
public class InnerShadowEffect {

    private ColorModel color;
    /**
     * In EMU, so a blur of 12700 is one point and 914400 is one inch.
     */
    private Length blurRadius;
    private Length distance;
    private Angle direction;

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
}
