package com.tf.cvcalc.doc;

/**
 * The document layer's messages, looked up by key. No message bundle ships: a lookup returns its key.
 */
public final class Resources {

    private Resources() {
    }

    public static String getString(String key) {
        return key;
    }
}
