package com.tf.drawing.openxml.vml.im;

/**
 * Converts lengths written in DrawingML or VML: a number, in a given unit unless it ends with its own (96pt,
 * 1in, 2.5cm, 10px ...), to pixels at 96 dpi or to another unit.
 */
public final class UnitConverter {

    private UnitConverter() {
    }

    /** The length in pixels at 96 dpi. */
    public static double convert(String length, LengthUnit unit) {
        return toEmu(length, unit) / LengthUnit.px.toEmu();
    }

    /** The length in pixels at 96 dpi. */
    public static double parseToPixels(String length, LengthUnit unit) {
        return convert(length, unit);
    }

    /** The length in the given unit (a suffix of its own converted to it). */
    public static double parse(String length, LengthUnit unit) {
        return toEmu(length, unit) / unit.toEmu();
    }

    private static double toEmu(String length, LengthUnit unit) {
        String value = length.trim();
        for (LengthUnit suffix : LengthUnit.values()) {
            if (value.endsWith(suffix.name()) && value.length() > suffix.name().length()) {
                return Double.parseDouble(value.substring(0, value.length() - suffix.name().length()).trim()) * suffix.toEmu();
            }
        }
        return Double.parseDouble(value) * unit.toEmu();
    }
}
