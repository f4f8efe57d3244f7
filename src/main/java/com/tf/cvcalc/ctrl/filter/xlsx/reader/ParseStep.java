/*
 * A contract of two callbacks, one at start and one at end, neither taking arguments.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

public interface ParseStep {
    void onStart();

    void onEnd();
}
