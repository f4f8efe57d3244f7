package com.tf.cvcalc.base.util;

/**
 * Converts between units: view units (screen pixels at 96 dots an inch, zoom 100%) and document units (twips,
 * 1/1440 inch); points and inches into twips.
 */
public final class ScaleUtil {

    private static final int TWIPS_PER_PIXEL = 15;

    private ScaleUtil() {
    }

    public static double pointsToTwips(double points) {
        return points * 20;
    }

    public static double fromInches(double inches) {
        return inches * 1440;
    }

    public static int toDocumentX(int x) {
        return x * TWIPS_PER_PIXEL;
    }

    public static double toDocumentY(double y) {
        return y * TWIPS_PER_PIXEL;
    }

    public static int toViewX(int x) {
        return x / TWIPS_PER_PIXEL;
    }

    public static double toViewY(double y) {
        return y / TWIPS_PER_PIXEL;
    }

    /** A length in inches (a page margin) in the document's unit, as fromInches. */
    public static double toPoints(double inches) {
        return fromInches(inches);
    }

    /** Points into twips (the xlsx readers' names for {@link #pointsToTwips(double)}). */
    public static double convertPoints(double points) {
        return pointsToTwips(points);
    }

    public static double toTwips(float points) {
        return pointsToTwips(points);
    }
}
