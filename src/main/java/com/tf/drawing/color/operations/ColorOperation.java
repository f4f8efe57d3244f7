package com.tf.drawing.color.operations;

import java.awt.Color;

/**
 * A change made to a colour, such as a tint or a shade.
 */
public interface ColorOperation {

    Color apply(Color color);
}
