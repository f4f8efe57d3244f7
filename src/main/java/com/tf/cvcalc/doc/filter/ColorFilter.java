package com.tf.cvcalc.doc.filter;

/**
 * Checks the colour indexes a reader gives the model.
 */
public final class ColorFilter {

    private ColorFilter() {
    }

    /** Throws when the index is not one of the palette's (0 to 65, 64 and 65 the system colours). */
    public static void checkColorIndex(byte colorIndex) {
        if (colorIndex < 0 || colorIndex > 65) {
            throw new IllegalArgumentException("not a colour index: " + colorIndex);
        }
    }
}
