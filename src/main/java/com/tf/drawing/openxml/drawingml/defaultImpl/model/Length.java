package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A length in EMU (914400 an inch, 12700 a point, 9525 a pixel at 96 dpi).
 */
public class Length {

    private final Long emu;

    public Length(long emu) {
        this.emu = emu;
    }

    /** Parses an attribute value in EMU; null for none. */
    public static Length parse(String value) {
        return value == null ? null : new Length(Math.round(Double.parseDouble(value)));
    }

    public Long getValue() {
        return emu;
    }

    public Long getEmu() {
        return emu;
    }

    public double toDouble() {
        return emu;
    }
}
