package com.tf.cvcalc.ctrl.filter;

import java.io.IOException;

/**
 * A filter could not load its file. The code tells why: 0 the file is damaged, 2 there is no file, 12 the file
 * is of an earlier version that is not read.
 */
public class LoadException extends IOException {

    private final int code;

    public LoadException(int code) {
        this(code, null);
    }

    public LoadException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
