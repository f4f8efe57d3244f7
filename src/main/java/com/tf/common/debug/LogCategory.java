/*
 * A named category of diagnostic messages; toString yields the logger name DebugLog uses.
 */
package com.tf.common.debug;

public final class LogCategory {

    public static final LogCategory CALC = new LogCategory("CALC");

    private final String name;

    private LogCategory(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
