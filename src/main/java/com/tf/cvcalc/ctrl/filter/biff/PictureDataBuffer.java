package com.tf.cvcalc.ctrl.filter.biff;

/**
 * The bytes of a picture of an NXL sheet (IMDATA), as an ImageDataBuffer gathers them.
 */
public class PictureDataBuffer extends ImageDataBuffer {

    public PictureDataBuffer(int length) {
        super(length);
    }
}
