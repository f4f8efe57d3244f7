package com.tf.cvcalc.ctrl.exception;

/**
 * A protected (encrypted) document that cannot be opened, under the name the NXL reader uses
 * ({@link EncryptedDocumentException}).
 */
public class DocumentProtectionException extends EncryptedDocumentException {

    public DocumentProtectionException(String message) {
        super(message);
    }
}
