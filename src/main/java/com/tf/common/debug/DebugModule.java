package com.tf.common.debug;

/**
 * The categories of diagnostic messages under a second name.
 */
public final class DebugModule {

    /** The spreadsheet's messages: {@link LogCategory#CALC}. */
    public static final LogCategory CALC = LogCategory.CALC;

    private DebugModule() {
    }
}
