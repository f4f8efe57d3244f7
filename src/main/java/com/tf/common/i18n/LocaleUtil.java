package com.tf.common.i18n;

/**
 * The locale's encoding under the name the NXL reader uses ({@link Encodings}).
 */
public final class LocaleUtil {

    private LocaleUtil() {
    }

    /** The encoding of byte strings when a file names none, as Encodings.getDefaultEncoding. */
    public static String getDefaultEncoding() {
        return Encodings.getDefaultEncoding();
    }
}
