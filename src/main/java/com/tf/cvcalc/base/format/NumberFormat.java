package com.tf.cvcalc.base.format;

/**
 * A number format of a file, by its code.
 */
public class NumberFormat implements NumberFormatCode {

    private final String code;

    public NumberFormat(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
