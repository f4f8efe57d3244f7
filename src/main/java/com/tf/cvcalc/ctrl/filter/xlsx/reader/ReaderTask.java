/*
 * A ParseStep whose onStart and onEnd both do nothing.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

public class ReaderTask implements ParseStep {
    public void onStart() {
    }

    public void onEnd() {
    }
}
