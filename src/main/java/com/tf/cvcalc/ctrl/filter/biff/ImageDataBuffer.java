package com.tf.cvcalc.ctrl.filter.biff;

/**
 * Gathers the bytes of a picture over its IMDATA record and continuations.
 */
public class ImageDataBuffer extends DrawingBuffer {

    public ImageDataBuffer(int length) {
        super(length);
    }
}
