/*
 * Declares an empty package-private class with no members of its own.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class Placeholder3
{
}
