package com.tf.drawing.openxml.vml.im;

/**
 * Converts lengths under the name an earlier drawing reader calls: {@link UnitConverter}.
 */
public final class LengthConverter {

    private LengthConverter() {
    }

    /** The length in pixels at 96 dpi; see {@link UnitConverter#convert(String, LengthUnit)}. */
    public static double convert(String length, LengthUnit unit) {
        return UnitConverter.convert(length, unit);
    }
}
