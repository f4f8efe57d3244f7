/*
 * Hands out a CellRange through its one method, getDimensions.
 */
package com.tf.cvcalc.ctrl.filter;

import com.tf.cvcalc.doc.CellRange;

public interface DimensionProvider {

    CellRange getDimensions();
}
