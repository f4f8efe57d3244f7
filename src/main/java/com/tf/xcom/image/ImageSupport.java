package com.tf.xcom.image;

/**
 * Whether the program reads the format of the images it imports (and converts those it cannot show).
 */
public final class ImageSupport {

    private ImageSupport() {
    }

    public static boolean isEnabled() {
        return true;
    }
}
