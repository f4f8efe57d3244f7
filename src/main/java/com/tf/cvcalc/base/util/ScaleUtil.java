package com.tf.cvcalc.base.util;

/**
 * Unit conversions: points and inches to twips (1/20 point), twips to screen pixels at 96 dots an inch.
 */
public final class ScaleUtil {

    private ScaleUtil() {
    }

    public static double pointsToTwips(double points) {
        return points * 20;
    }

    public static double fromInches(double inches) {
        return inches * 1440;
    }

    public static int twipsToPixels(double twips) {
        return (int) Math.round(twips / 15);
    }
}
