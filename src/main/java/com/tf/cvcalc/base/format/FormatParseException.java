package com.tf.cvcalc.base.format;

/**
 * A number format code that cannot be parsed (a {@link FormatException}).
 */
public class FormatParseException extends FormatException {

    private static final long serialVersionUID = 1L;

    public FormatParseException(String message) {
        super(message);
    }
}
