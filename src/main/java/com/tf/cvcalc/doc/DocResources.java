package com.tf.cvcalc.doc;

/**
 * The document's messages by key under the name the NXL reader uses ({@link Resources}).
 */
public final class DocResources {

    private DocResources() {
    }

    /** The message of a key, as Resources.getString. */
    public static String getString(String key) {
        return Resources.getString(key);
    }
}
