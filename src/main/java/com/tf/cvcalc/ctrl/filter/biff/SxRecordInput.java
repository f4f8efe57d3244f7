package com.tf.cvcalc.ctrl.filter.biff;

/**
 * A reader of BIFF records that the record classes of this package read their record from.
 */
public interface SxRecordInput {
}
