package com.tf.io;

/**
 * A source of the bytes of a document.
 */
public interface DataStream {

    int size();
}
