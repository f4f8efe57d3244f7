package com.tf.cvcalc.ctrl.filter.biff;

/**
 * The drawing bytes of an NXL sheet (its MSODRAWING records), as a DrawingBuffer gathers them.
 */
public class RecordDataBuffer extends DrawingBuffer {

    public RecordDataBuffer(int length) {
        super(length);
    }
}
