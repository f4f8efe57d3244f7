/*
 * Identifies an image format by testing byte signatures in a fixed order and returning the
 * constant of the first that matches, or -1 when none does. Every test goes through starts, which
 * tolerates null and short arrays, so detectFormat accepts any input.
 */
package com.tf.common.imageutil.util;

/**
 * Tells an image's format from its first bytes.
 */
public final class ImageUtil {

    /**
     * Format codes returned by detectFormat and kept by ImageData as an image's type.
     */
    public static final int EMF = 2;
    public static final int WMF = 3;
    public static final int PICT = 4;
    public static final int JPEG = 5;
    public static final int PNG = 6;
    public static final int DIB = 7;
    public static final int GIF = 8;
    public static final int TIFF = 9;

    private ImageUtil() {
    }

    /** The format of these image bytes, or -1 when none is recognised. */
    public static int detectFormat(byte[] bytes) {
        if (starts(bytes, 0x89, 'P', 'N', 'G')) {
            return PNG;
        } else if (starts(bytes, 0xFF, 0xD8)) {
            return JPEG;
        } else if (starts(bytes, 'G', 'I', 'F')) {
            return GIF;
        } else if (starts(bytes, 'B', 'M')) {
            return DIB;
        } else if (starts(bytes, 'I', 'I', 42) || starts(bytes, 'M', 'M', 0, 42)) {
            return TIFF;
        } else if (starts(bytes, 1, 0, 0, 0) && bytes.length > 44 && bytes[40] == ' ' && bytes[41] == 'E') {
            return EMF;
        } else if (starts(bytes, 0xD7, 0xCD, 0xC6, 0x9A) || starts(bytes, 1, 0, 9, 0) || starts(bytes, 2, 0, 9, 0)) {
            return WMF;
        }
        return -1;
    }

    private static boolean starts(byte[] bytes, int... magic) {
        // A null or too short array is no match rather than an error.
        if (bytes == null || bytes.length < magic.length) {
            return false;
        }
        for (int i = 0; i < magic.length; i++) {
            // Masking with 0xFF compares the byte unsigned, so signature values such as 0x89 or
            // 0xFF can match.
            if ((bytes[i] & 0xFF) != magic[i]) {
                return false;
            }
        }
        return true;
    }
}
