package com.tf.ole.compound;

import java.io.IOException;

/**
 * A stream of a compound file, read from its start on: its bytes, its length and the position reached.
 */
public interface IStream {

    /** Reads up to len bytes into b from off on; returns how many were read, -1 at the end. */
    int read(byte[] b, int off, int len) throws IOException;

    /** Fills b as far as the stream has bytes; returns how many were read. */
    default int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    /** Passes over n bytes. */
    void skip(int n) throws IOException;

    /** The number of bytes read or passed over so far. */
    int getPosition();

    /** The length of the stream in bytes. */
    int getLength();

    /** The length of the stream in bytes, as getLength(). */
    default int getSize() {
        return getLength();
    }

    void close() throws IOException;
}
