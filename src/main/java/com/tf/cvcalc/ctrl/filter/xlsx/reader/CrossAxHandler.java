/*
 * The handler of c:crossAx: AxisIdHandler2 does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class CrossAxHandler extends AxisIdHandler2 {

    CrossAxHandler(ChartReader3 reader) {
        super(reader, null);
    }
}
