package com.tf.cvcalc.doc.filter;

/**
 * One named item a filter reports about its file.
 */
public class FilterEntry {
}
