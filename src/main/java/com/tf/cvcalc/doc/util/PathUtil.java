package com.tf.cvcalc.doc.util;

/**
 * The paths of the parts inside a package.
 */
public final class PathUtil {

    private PathUtil() {
    }

    /** The folder of a part, with its trailing '/' ("" for none). */
    public static String getParentPath(String path) {
        return com.tf.cvcalc.base.util.PathUtil.getParentPath(path);
    }

    /** The file name of a part. */
    public static String getFileName(String path) {
        return com.tf.cvcalc.base.util.PathUtil.getFileName(path);
    }
}
