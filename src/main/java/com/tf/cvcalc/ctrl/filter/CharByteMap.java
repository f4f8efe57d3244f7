package com.tf.cvcalc.ctrl.filter;

import java.nio.charset.Charset;

/**
 * Maps the byte offsets of a string's encoded form onto the indexes of its characters.
 */
public class CharByteMap {

    private final String text;
    private final Charset charset;

    public CharByteMap(String text, String encoding) {
        this.text = text;
        this.charset = Charset.isSupported(encoding) ? Charset.forName(encoding) : Charset.defaultCharset();
    }

    /** The index of the character that starts at that byte offset of the encoded string. */
    public int toCharIndex(int byteOffset) {
        int bytes = 0;
        for (int i = 0; i < text.length(); i++) {
            if (bytes >= byteOffset) {
                return i;
            }
            bytes += text.substring(i, i + 1).getBytes(charset).length;
        }
        return text.length();
    }

    /** As toCharIndex. */
    public int getCharIndex(int byteOffset) {
        return toCharIndex(byteOffset);
    }
}
