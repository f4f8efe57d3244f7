package com.tf.drawing;

import java.awt.Color;
import java.awt.SystemColor;

/**
 * A colour of a shape's fill, line or effect: not set, an RGB value, a system colour or a scheme (theme)
 * colour that the shape's colour context resolves.
 */
public class ColorValue {

    /** No colour set; the shape's style or the default applies. */
    public static final int NONE = -1;
    public static final int RGB = 0;
    public static final int SYSTEM = 4;
    public static final int SCHEME = 8;

    private int type = NONE;
    private int rgb;
    private int index;
    private int alpha = 0xFF;
    private boolean rgbKnown;

    public ColorValue() {
    }

    public ColorValue(Color color) {
        type = RGB;
        rgb = color.getRGB() & 0xFFFFFF;
        rgbKnown = true;
        alpha = color.getAlpha();
    }

    public ColorValue(ColorValue color) {
        type = color.type;
        rgb = color.rgb;
        index = color.index;
        alpha = color.alpha;
        rgbKnown = color.rgbKnown;
    }

    /** A colour of a type: the RGB value for RGB, else the index. */
    public ColorValue(int type, int value) {
        this.type = type;
        if (type == RGB) {
            rgb = value & 0xFFFFFF;
            rgbKnown = true;
        } else {
            index = value;
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** The type, as getType. */
    public int getColorType() {
        return type;
    }

    /** The scheme or system colour index. */
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getRgb() {
        return rgb;
    }

    public void setRgb(int rgb) {
        this.rgb = rgb & 0xFFFFFF;
        rgbKnown = true;
    }

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    /**
     * The colour, its scheme colour looked up in the context (which may be null); a scheme colour the context
     * does not know shows the RGB value it was made from, if any; null when not known.
     */
    public Color toColor(ColorContext context) {
        return resolve(context, alpha);
    }

    /** The colour with this alpha, as resolve. */
    public Color toColor(ColorContext context, int alpha) {
        return resolve(context, alpha);
    }

    /** The colour with this alpha, its scheme colour looked up in the context; null when not known. */
    public Color resolve(ColorContext context, int alpha) {
        Color color;
        switch (type) {
            case RGB:
                color = new Color(rgb);
                break;
            case SYSTEM:
                color = index == 1 ? SystemColor.window : SystemColor.windowText;
                break;
            case SCHEME:
                color = context == null ? null : context.getSchemeColor(index);
                if (color == null && rgbKnown) {
                    color = new Color(rgb);
                }
                break;
            default:
                color = null;
        }
        return color == null ? null : new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha);
    }

    @Override
    public String toString() {
        return type == RGB ? String.format("#%06X", rgb) : type == NONE ? "none" : type + ":" + index;
    }
}
