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

    /** An error, as logError. */
    public static void logException(LogCategory category, String message, Throwable t) {
        logError(category, message, t);
    }

    /** An error, as logError. */
    public static void error(LogCategory category, String message, Throwable t) {
        logError(category, message, t);
    }

    /** A message, as log. */
    public static void logMessage(LogCategory category, String message) {
        log(category, message);
    }

    /** A debugging message, as log. */
    public static void debug(LogCategory category, String message) {
        log(category, message);
    }

    /** A debugging message with its cause, as log. */
    public static void debug(LogCategory category, String message, Throwable t) {
        log(category, message, t);
    }

    /** An error with its exception (the .xlsx chart reader's short name), as {@link #logError}. */
    public static void b(LogCategory category, String message, Throwable t) {
        logError(category, message, t);
    }

    /** A message, as log. */
    public static void logInfo(LogCategory category, String message) {
        log(category, message);
    }
}
