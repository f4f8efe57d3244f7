package com.tf.common.openxml.exceptions;

/**
 * A part of a package that cannot be read as its content type says.
 */
public class OpenXmlParseException extends OpenXmlException {

    public OpenXmlParseException() {
    }

    public OpenXmlParseException(String message) {
        super(message);
    }
}
