package com.tf.cvcalc.base.util;

/**
 * File names as messages show them ({@link PathUtil}).
 */
public final class FileNameUtil {

    private FileNameUtil() {
    }

    /** The name of a file to show, as PathUtil.getDisplayName. */
    public static String getDisplayName(String path) {
        return PathUtil.getDisplayName(path);
    }
}
