package com.tf.cvcalc.base.util;

import java.io.File;

/**
 * Helpers for file paths.
 */
public final class PathUtil {

    private PathUtil() {
    }

    /** The name a path is shown by: its last part. */
    public static String getDisplayName(String path) {
        return path == null ? null : new File(path).getName();
    }

    /** The part of a path up to and with its last '/': the folder of a part inside a package ("" for none). */
    public static String getParentPath(String path) {
        return path.substring(0, path.lastIndexOf('/') + 1);
    }

    /** The part of a path after its last '/': the file name of a part inside a package. */
    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
