package com.tf.common.awt;

/**
 * Conversions between RGB and HSL colour components.
 */
public final class ColorMath {

    private ColorMath() {
    }

    /**
     * The red, green and blue (0..1) of a colour given by its hue in 60000ths of a degree and its saturation and
     * luminance in 100000ths, the units of DrawingML.
     */
    public static float[] hslToRgb(int hue, int saturation, int luminance) {
        return hslToRgb(hue / 60000f / 360f, saturation / 100000f, luminance / 100000f);
    }

    /** The red, green and blue (0..1) of a colour given by its hue, saturation and luminance (0..1). */
    public static float[] hslToRgb(float h, float s, float l) {
        if (s == 0) {
            return new float[] {l, l, l};
        }
        float q = l < 0.5f ? l * (1 + s) : l + s - l * s;
        float p = 2 * l - q;
        return new float[] {hue(p, q, h + 1f / 3), hue(p, q, h), hue(p, q, h - 1f / 3)};
    }

    /** The hue, saturation and luminance (0..1) of an RGB colour. */
    public static float[] rgbToHsl(int rgb) {
        float r = ((rgb >> 16) & 0xFF) / 255f;
        float g = ((rgb >> 8) & 0xFF) / 255f;
        float b = (rgb & 0xFF) / 255f;
        float max = Math.max(r, Math.max(g, b));
        float min = Math.min(r, Math.min(g, b));
        float l = (max + min) / 2;
        if (max == min) {
            return new float[] {0, 0, l};
        }
        float d = max - min;
        float s = l > 0.5f ? d / (2 - max - min) : d / (max + min);
        float h;
        if (max == r) {
            h = (g - b) / d + (g < b ? 6 : 0);
        } else if (max == g) {
            h = (b - r) / d + 2;
        } else {
            h = (r - g) / d + 4;
        }
        return new float[] {h / 6, s, l};
    }

    private static float hue(float p, float q, float t) {
        if (t < 0) {
            t += 1;
        }
        if (t > 1) {
            t -= 1;
        }
        if (t < 1f / 6) {
            return p + (q - p) * 6 * t;
        } else if (t < 1f / 2) {
            return q;
        } else if (t < 2f / 3) {
            return p + (q - p) * (2f / 3 - t) * 6;
        }
        return p;
    }
}
