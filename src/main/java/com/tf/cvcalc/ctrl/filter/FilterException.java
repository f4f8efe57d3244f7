package com.tf.cvcalc.ctrl.filter;

import java.io.IOException;

/**
 * A filter could not load its file. The code tells why: 2 no source, 3 a read error.
 */
public class FilterException extends IOException {

    public FilterException(int code) {
        super("filter error " + code);
    }
}
