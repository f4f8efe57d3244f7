package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context;

import com.tf.drawing.ColorValue;
import com.tf.drawing.ShadowFormat;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.Angle;

/**
 * Collects a shadow's properties read from DrawingML and builds its shadow format.
 */
public class ShadowContext {

    private final ShadowFormat shadow = new ShadowFormat();

    public void setColor(ColorValue color) {
        shadow.setColor(color);
    }

    /** The opacity, 0..1. */
    public void setOpacity(Double opacity) {
        shadow.setProperty(ShadowFormat.OPACITY, opacity);
    }

    /** The blur radius in EMU. */
    public void setBlurRadius(Double radius) {
        shadow.setProperty(ShadowFormat.BLUR_RADIUS, radius);
    }

    /** The distance from the shape in EMU. */
    public void setDistance(Long distance) {
        shadow.setProperty(ShadowFormat.DISTANCE, distance);
    }

    public void setDirection(Angle direction) {
        shadow.setProperty(ShadowFormat.DIRECTION, direction.toDegrees());
    }

    public void setAlignment(String alignment) {
        shadow.setProperty(ShadowFormat.ALIGNMENT, alignment);
    }

    /** The horizontal scale in percent. */
    public void setScaleX(double scale) {
        shadow.setProperty(ShadowFormat.SCALE_X, scale);
    }

    public void setScaleY(double scale) {
        shadow.setProperty(ShadowFormat.SCALE_Y, scale);
    }

    /** The horizontal skew in degrees. */
    public void setSkewX(Float skew) {
        shadow.setProperty(ShadowFormat.SKEW_X, skew);
    }

    public void setSkewY(Float skew) {
        shadow.setProperty(ShadowFormat.SKEW_Y, skew);
    }

    public ShadowFormat build() {
        return shadow;
    }
}
