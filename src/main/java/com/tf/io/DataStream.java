package com.tf.io;

import java.io.IOException;
import java.io.InputStream;

/**
 * A source of the bytes of a document.
 */
public interface DataStream {

    int size();

    /** A new stream of the bytes from the first on. */
    InputStream getInputStream() throws IOException;
}
