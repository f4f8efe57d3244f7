package com.tf.cvcalc.doc;

/**
 * A sheet of an external book.
 */
public class ExternalSheet {
}
