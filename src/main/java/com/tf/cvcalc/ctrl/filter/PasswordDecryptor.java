package com.tf.cvcalc.ctrl.filter;

/**
 * The RC4 decryptor of a password-protected workbook stream under the name the NXL reader uses
 * ({@link Rc4Decryptor}).
 */
public class PasswordDecryptor extends Rc4Decryptor {

    /** Whether the password opens the stream whose FILEPASS record header is given, as verify. */
    public boolean verifyPassword(String password, byte[] header) {
        return verify(password, header);
    }
}
