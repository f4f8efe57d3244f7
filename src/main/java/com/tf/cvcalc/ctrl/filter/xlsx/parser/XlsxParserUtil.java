/*
 * A public class with no members, in the parser package.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

public class XlsxParserUtil {
}
