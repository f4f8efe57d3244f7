package com.tf.cvcalc.doc;

public final class FileNames {

    private FileNames() {
    }

    /**
     * The sheet name for a file: its name without the extension, without the characters a sheet name may not
     * hold, and at most 31 characters long.
     */
    public static String toSheetName(String fileName) {
        int dot = fileName.lastIndexOf('.');
        String name = (dot > 0 ? fileName.substring(0, dot) : fileName).replaceAll("[\\[\\]:*?/\\\\]", "_");
        return name.length() > 31 ? name.substring(0, 31) : name;
    }
}
