package com.thinkfree.io;

/**
 * The bytes of a stream read into memory, such as an image's data.
 */
public final class StreamUtil {

    private final byte[] bytes;

    private StreamUtil(byte[] bytes) {
        this.bytes = bytes;
    }

    /** Holds these bytes without copying them. */
    public static StreamUtil wrap(byte[] bytes) {
        return new StreamUtil(bytes);
    }

    /** Holds a copy of these bytes. */
    public static StreamUtil fromBytes(byte[] bytes) {
        return new StreamUtil(bytes.clone());
    }

    public byte[] getBytes() {
        return bytes;
    }

    public int getLength() {
        return bytes.length;
    }

    /** Holds these bytes without copying them, as wrap. */
    public static StreamUtil createInputStream(byte[] bytes) {
        return wrap(bytes);
    }
}
