/*
 * A ParseStep whose finish and reset both do nothing.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

public class ReaderTask implements ParseStep {
    public void finish() {
    }

    public void reset() {
    }
}
