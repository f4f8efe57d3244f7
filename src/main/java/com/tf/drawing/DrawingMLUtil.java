package com.tf.drawing;

/**
 * Helpers for formats read from DrawingML.
 */
public final class DrawingMLUtil {

    private DrawingMLUtil() {
    }

    /** Copies the properties of one format into another. */
    public static void copyFormat(ShapeFormat source, ShapeFormat target) {
        source.copyTo(target);
    }
}
