package com.tf.cvcalc.ctrl.filter;

import java.io.IOException;

/**
 * A filter could not load its file. The code tells why: 2 no source, 3 a read error. Thrown with no code, it
 * asks the caller for the password of an encrypted file.
 */
public class FilterException extends IOException {

    public FilterException() {
    }

    public FilterException(int code) {
        super("filter error " + code);
    }
}
