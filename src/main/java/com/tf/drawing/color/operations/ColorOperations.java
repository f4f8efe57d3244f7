package com.tf.drawing.color.operations;

import com.tf.common.awt.ColorMath;

import java.awt.Color;

/**
 * The colour changes of DrawingML and SpreadsheetML, worked on the colour's luminance or alpha.
 */
public final class ColorOperations {

    private ColorOperations() {
    }

    /** Lighter: the luminance moves towards white, keeping this share (0..1) of it. */
    public static ColorOperation tint(float amount) {
        return luminance(amount, 1 - amount);
    }

    /** Darker: the luminance keeps this share (0..1) of it. */
    public static ColorOperation shade(float amount) {
        return luminance(amount, 0);
    }

    /** The luminance times a factor. */
    public static ColorOperation luminanceModulation(float factor) {
        return luminance(factor, 0);
    }

    /** The luminance plus an offset (-1..1). */
    public static ColorOperation luminanceOffset(float offset) {
        return luminance(1, offset);
    }

    /** The colour with this opacity (0..1). */
    public static ColorOperation alpha(float opacity) {
        return color -> new Color(color.getRed(), color.getGreen(), color.getBlue(), Math.round(opacity * 255));
    }

    private static ColorOperation luminance(float factor, float offset) {
        return color -> {
            float[] hsl = ColorMath.rgbToHsl(color.getRGB());
            float l = Math.max(0, Math.min(1, hsl[2] * factor + offset));
            float[] rgb = ColorMath.hslToRgb(hsl[0], hsl[1], l);
            return new Color(rgb[0], rgb[1], rgb[2], color.getAlpha() / 255f);
        };
    }
}
