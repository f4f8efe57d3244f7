package com.tf.drawing;

/**
 * A shape's shadow: its colour and opacity, and its offset, blur and scale.
 */
public class ShadowFormat extends ShapeFormat {

    public static final String OPACITY = "opacity";
    public static final String BLUR_RADIUS = "blurRadius";
    public static final String DISTANCE = "distance";
    public static final String DIRECTION = "direction";
    public static final String ALIGNMENT = "alignment";
    public static final String SCALE_X = "scaleX";
    public static final String SCALE_Y = "scaleY";
    public static final String SKEW_X = "skewX";
    public static final String SKEW_Y = "skewY";

    public ShadowFormat() {
        super(false);
    }
}
