package com.tf.cvcalc.doc;

/**
 * A rule of a conditional format as the NXL reader names it ({@link ConditionalRule}).
 */
public interface ConditionalFormatRule {

    /** Whether the rule is worked out again when its cells change. */
    void setNeedsRecalc(boolean needsRecalc);
}
