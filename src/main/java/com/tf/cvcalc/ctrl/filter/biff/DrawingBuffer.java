package com.tf.cvcalc.ctrl.filter.biff;

import java.io.ByteArrayOutputStream;

/**
 * Gathers data that BIFF records split over a record and its continuations: the escher stream of a drawing or
 * of the drawing group, or the bytes of a picture.
 */
public class DrawingBuffer extends ByteArrayOutputStream {

    /** A buffer for data of the given length. */
    public DrawingBuffer(int length) {
        super(length);
    }

    public void append(byte[] data, int offset, int length) {
        write(data, offset, length);
    }

    public byte[] getData() {
        return toByteArray();
    }

    /** The number of bytes gathered so far. */
    public int getLength() {
        return size();
    }
}
