package com.tf.cvcalc.base.format;

/**
 * A number format of a file by its code ({@link NumberFormat}).
 */
public interface NumberFormatCode {

    String getCode();
}
