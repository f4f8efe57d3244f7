package com.tf.common.i18n;

/**
 * The encodings of Windows code pages under the name the NXL reader uses ({@link CodePages}).
 */
public final class CodePageMap {

    private CodePageMap() {
    }

    /** The encoding of a code page, as CodePages.getEncoding. */
    public static String getEncoding(int codePage) {
        return CodePages.getEncoding(codePage);
    }
}
