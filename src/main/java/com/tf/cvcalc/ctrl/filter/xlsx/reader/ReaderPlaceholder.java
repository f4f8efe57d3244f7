/*
 * A public class that declares no fields and no methods of its own.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

public class ReaderPlaceholder {
}
