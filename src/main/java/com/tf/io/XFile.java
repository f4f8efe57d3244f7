package com.tf.io;

import java.io.File;

/**
 * A file the program reads, named by its path.
 */
public class XFile extends File {

    public XFile(String path) {
        super(path);
    }
}
