package com.tf.drawing.util;

import java.awt.Rectangle;

/**
 * Helpers for rotated shapes: a shape turned by about a quarter turn is kept with its width and height
 * swapped about its centre.
 */
public final class RotationUtil {

    private RotationUtil() {
    }

    /** Whether a rotation (degrees) turns the shape's bounds on their side: between 45 and 135, or 225 and 315. */
    public static boolean needsBoundsSwap(double degrees) {
        double angle = ((degrees % 360) + 360) % 360;
        return angle >= 45 && angle < 135 || angle >= 225 && angle < 315;
    }

    /** Swaps the width and height of bounds about their centre. */
    public static void swapBounds(Rectangle bounds) {
        int centerX = bounds.x + bounds.width / 2;
        int centerY = bounds.y + bounds.height / 2;
        bounds.setBounds(centerX - bounds.height / 2, centerY - bounds.width / 2, bounds.height, bounds.width);
    }
}
