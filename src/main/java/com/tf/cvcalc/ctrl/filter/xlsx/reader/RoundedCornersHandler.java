/*
 * The handler of c:roundedCorners: ChartAreaNoOpHandler does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class RoundedCornersHandler extends ChartAreaNoOpHandler {

    RoundedCornersHandler(ChartReader3 reader) {
        super(reader, null);
    }
}
