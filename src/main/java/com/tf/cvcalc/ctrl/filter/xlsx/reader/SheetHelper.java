/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class SheetHelper {
}
