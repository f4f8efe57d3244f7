package com.tf.drawing.util;

/**
 * Facts about the drawing layer's shape types.
 */
public final class ShapeTypeUtil {

    /** The frame of a chart. */
    public static final int CHART_FRAME = 201;

    private ShapeTypeUtil() {
    }

    /** Whether a shape of a type is drawn without the theme styles its style refers to: a chart frame is. */
    public static boolean ignoresStyleRefs(int shapeType) {
        return shapeType == CHART_FRAME;
    }
}
