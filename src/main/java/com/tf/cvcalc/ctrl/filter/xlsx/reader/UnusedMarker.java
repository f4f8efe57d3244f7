package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * Empty placeholder class.
 */
class UnusedMarker {}
