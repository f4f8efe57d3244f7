package com.tf.drawing.openxml.vml.im;

/**
 * The units VML shapes are measured in, as {@link LengthUnit}s.
 */
public final class VmlUnit {

    /** Points, 1/72 inch. */
    public static final LengthUnit pt = LengthUnit.pt;

    private VmlUnit() {
    }
}
