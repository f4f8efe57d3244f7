package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * Marks the package-private constructor of a drawing reader's handler (callers pass null).
 */
final class DrawingCellAccess {

    private DrawingCellAccess() {
    }
}
