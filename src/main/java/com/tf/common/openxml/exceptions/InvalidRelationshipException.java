package com.tf.common.openxml.exceptions;

/**
 * A relationship without its id, type or target.
 */
public class InvalidRelationshipException extends OpenXmlException {

    public InvalidRelationshipException(String message) {
        super(message);
    }
}
