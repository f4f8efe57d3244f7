package com.tf.cvcalc.ctrl.exception;

import java.io.IOException;

/**
 * An encrypted document cannot be opened: the password is wrong or the encryption is not supported.
 */
public class EncryptedDocumentException extends IOException {

    public EncryptedDocumentException(String message) {
        super(message);
    }
}
