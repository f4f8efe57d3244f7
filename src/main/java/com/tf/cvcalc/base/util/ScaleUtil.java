package com.tf.cvcalc.base.util;

/**
 * Unit conversions: row heights in twips (1/20 point), page margins in twips.
 */
public final class ScaleUtil {

    private ScaleUtil() {
    }

    public static int pointsToTwips(double points) {
        return (int) Math.round(points * 20);
    }

    public static double fromInches(double inches) {
        return inches * 1440;
    }
}
