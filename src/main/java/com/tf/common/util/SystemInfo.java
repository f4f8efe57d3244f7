package com.tf.common.util;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Facts about the system the program runs on.
 */
public final class SystemInfo {

    private SystemInfo() {
    }

    /** The Windows code page of the system's default encoding: 65001 for UTF-8, else 1252. */
    public static int getCodePage() {
        return StandardCharsets.UTF_8.equals(Charset.defaultCharset()) ? 65001 : 1252;
    }
}
