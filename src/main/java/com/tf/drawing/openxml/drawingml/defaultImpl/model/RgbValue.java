package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import java.awt.Color;

/**
 * An RGB value written in hexadecimal (RRGGBB).
 */
public class RgbValue {

    private final Color raw;

    public RgbValue(Color raw) {
        this.raw = raw;
    }

    /** Parses RRGGBB; null for none. */
    public static RgbValue parse(String hex) {
        return hex == null ? null : new RgbValue(new Color(Integer.parseInt(hex, 16)));
    }

    public Color getRaw() {
        return raw;
    }
}
