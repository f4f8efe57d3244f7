package com.tf.common.i18n;

/**
 * Names of character encodings.
 */
public final class Encodings {

    private Encodings() {
    }

    /** The encoding of byte strings whose file names none: Windows Latin 1. */
    public static String getDefaultEncoding() {
        return "windows-1252";
    }
}
