package com.tf.cvcalc.doc;

/**
 * The document layer's message lookup: no message bundle ships, so a lookup returns its key.
 */
public final class Messages {

    private Messages() {
    }

    /** The message of a key. */
    public static String getString(String key) {
        return com.tf.common.util.Messages.getInstance().getString(key);
    }
}
