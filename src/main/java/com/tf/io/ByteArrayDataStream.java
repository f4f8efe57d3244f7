/*
 * Serves in-memory bytes as a DataStream. Each getInputStream call returns a new stream from the
 * first byte, so separate reads never share a position.
 */
package com.tf.io;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * The bytes of a document held in memory.
 */
public class ByteArrayDataStream implements DataStream {

    private final byte[] bytes;

    public ByteArrayDataStream(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public int size() {
        return bytes.length;
    }

    @Override
    public InputStream getInputStream() {
        return new ByteArrayInputStream(bytes);
    }
}
