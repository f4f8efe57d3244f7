package com.tf.common.openxml.exceptions;

/**
 * An Office Open XML package or part that breaks the format's rules.
 */
public class OpenXmlException extends Exception {

    public OpenXmlException() {
    }

    public OpenXmlException(String message) {
        super(message);
    }
}
