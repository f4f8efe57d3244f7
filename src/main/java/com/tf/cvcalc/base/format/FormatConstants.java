package com.tf.cvcalc.base.format;

/**
 * The constants of cell formats that a class takes in by implementing this interface.
 */
public interface FormatConstants {
}
