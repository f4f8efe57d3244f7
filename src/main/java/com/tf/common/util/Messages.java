package com.tf.common.util;

/**
 * The program's messages, looked up by key. No message bundle ships: a lookup returns its key.
 */
public final class Messages {

    private static final Messages INSTANCE = new Messages();

    private Messages() {
    }

    public static Messages getInstance() {
        return INSTANCE;
    }

    /** The message of a key. */
    public String getString(String key) {
        return key;
    }

    /** The message of a key with its arguments. */
    public static String format(String key, Object... arguments) {
        return INSTANCE.getString(key);
    }
}
