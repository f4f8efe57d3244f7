/*
 * The handler of c:firstSliceAng: ChartRotationHandler does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class FirstSliceAngHandler extends ChartRotationHandler {

    FirstSliceAngHandler(ChartReader3 reader) {
        super(reader);
    }
}
