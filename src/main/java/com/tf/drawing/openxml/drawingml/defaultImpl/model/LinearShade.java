package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A gradient along a line at an angle.
 */
public class LinearShade {

    private Value<Angle> angle;

    public Value<Angle> getAngle() {
        return angle;
    }

    public void setAngle(Value<Angle> angle) {
        this.angle = angle;
    }
}
