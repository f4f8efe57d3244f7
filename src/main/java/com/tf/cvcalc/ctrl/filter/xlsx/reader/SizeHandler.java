/*
 * The handler of c:size: ChartDataPointHandler4 does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class SizeHandler extends ChartDataPointHandler4 {

    SizeHandler(ChartReader3 reader) {
        super(reader, null);
    }
}
