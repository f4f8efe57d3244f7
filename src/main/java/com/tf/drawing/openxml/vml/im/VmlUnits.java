package com.tf.drawing.openxml.vml.im;

/**
 * Converts the lengths of a VML style (such as "82.15pt").
 */
public final class VmlUnits {

    private VmlUnits() {
    }

    /** The length in the given unit; see {@link UnitConverter#parse(String, LengthUnit)}. */
    public static double convert(String length, LengthUnit unit) {
        return UnitConverter.parse(length, unit);
    }
}
