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

    /** The path with its "folder/.." and "." steps taken out: xl/worksheets/../comments1.xml is xl/comments1.xml. */
    public static String normalize(String path) {
        java.util.Deque<String> names = new java.util.ArrayDeque<>();
        for (String name : path.split("/")) {
            if (name.equals("..")) {
                names.pollLast();
            } else if (!name.equals(".") && !name.isEmpty()) {
                names.addLast(name);
            }
        }
        return String.join("/", names);
    }
}
