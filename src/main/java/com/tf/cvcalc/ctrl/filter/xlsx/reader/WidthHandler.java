/*
 * The handler of c:w: NumericValueHandler2 does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class WidthHandler extends NumericValueHandler2 {

    WidthHandler(ChartReader3 reader) {
        super(reader);
    }
}
