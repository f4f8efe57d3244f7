/*
 * A package-private class with no fields or methods.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

class ParserBase {
}
