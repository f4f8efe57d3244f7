package com.tf.common.debug;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Writes the program's diagnostic messages to java.util.logging, one logger a category.
 */
public final class DebugLog {

    private DebugLog() {
    }

    public static void log(LogCategory category, String message) {
        Logger.getLogger(category.toString()).log(Level.FINE, message);
    }

    public static void log(LogCategory category, String message, Throwable t) {
        Logger.getLogger(category.toString()).log(Level.FINE, message, t);
    }

    public static void logError(LogCategory category, String message, Throwable t) {
        Logger.getLogger(category.toString()).log(Level.WARNING, message, t);
    }
}
