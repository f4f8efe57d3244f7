package com.tf.drawing;

/**
 * A shape's effects (its shadow or glow), with their colours.
 */
public class EffectFormat extends ShapeFormat {

    public EffectFormat() {
        this(true);
    }

    public EffectFormat(boolean defaultFormat) {
        super(defaultFormat);
    }
}
