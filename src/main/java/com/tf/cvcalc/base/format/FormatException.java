package com.tf.cvcalc.base.format;

/**
 * A number format code that cannot be read.
 */
public class FormatException extends IllegalArgumentException {

    private static final long serialVersionUID = 1L;

    public FormatException(String message) {
        super(message);
    }
}
