package com.tf.drawing;

import java.awt.Color;

/**
 * A fill with one colour, as a chart's area formats take it.
 */
public class SolidFill {

    private final Color color;

    public SolidFill(Color color) {
        this.color = color;
    }

    public Color getColor() {
        return color;
    }
}
