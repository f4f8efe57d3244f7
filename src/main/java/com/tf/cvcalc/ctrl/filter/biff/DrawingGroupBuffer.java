package com.tf.cvcalc.ctrl.filter.biff;

/**
 * Gathers the escher stream of a workbook's drawing group over its MSODRAWINGGROUP record and continuations.
 */
public class DrawingGroupBuffer extends DrawingBuffer {

    public DrawingGroupBuffer(int length) {
        super(length);
    }
}
