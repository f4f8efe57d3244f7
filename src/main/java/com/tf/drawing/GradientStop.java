package com.tf.drawing;

/**
 * A colour stop of a gradient fill, as the scheme-colour resolution names it.
 */
public class GradientStop extends ColorStop {

    public GradientStop(ColorValue color, float position) {
        super(color, position);
    }
}
