package com.tf.common.util;

/**
 * The program's messages by key under the name the NXL reader uses ({@link Messages}): a lookup returns its key.
 */
public final class StringResources {

    private static final StringResources INSTANCE = new StringResources();

    private StringResources() {
    }

    public static StringResources getInstance() {
        return INSTANCE;
    }

    /** The message of a key, as Messages.getString. */
    public String getString(String key) {
        return Messages.getInstance().getString(key);
    }

    /** The message of a key with its arguments, as Messages.format. */
    public static String getMessage(String key, Object... arguments) {
        return Messages.format(key, arguments);
    }
}
