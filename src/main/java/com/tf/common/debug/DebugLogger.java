package com.tf.common.debug;

/**
 * The program's diagnostic messages under a second name: hands on to {@link DebugLog}.
 */
public final class DebugLogger {

    private DebugLogger() {
    }

    public static void log(LogCategory category, String message, Throwable t) {
        DebugLog.log(category, message, t);
    }

    public static void logError(LogCategory category, String message, Throwable t) {
        DebugLog.logError(category, message, t);
    }
}
