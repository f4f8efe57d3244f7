package com.tf.cvcalc.ctrl.filter;

import java.io.IOException;

/**
 * A zip file holds no entry of the name asked for.
 */
public class EntryNotFoundException extends IOException {

    public EntryNotFoundException(String message) {
        super(message);
    }
}
