package com.tf.drawing.openxml.drawingml.defaultImpl;

/**
 * Colour components as DrawingML writes them.
 */
public final class ColorComponents {

    private ColorComponents() {
    }

    /** A component in 1000ths of a percent (0..100000) as a channel value 0..255. */
    public static int toChannel(int percentage) {
        return Math.max(0, Math.min(255, Math.round(percentage * 255 / 100000f)));
    }
}
