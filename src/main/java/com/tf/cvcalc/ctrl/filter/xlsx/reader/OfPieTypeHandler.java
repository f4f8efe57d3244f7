/*
 * The handler of c:ofPieType: ChartTypeHandler4 does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class OfPieTypeHandler extends ChartTypeHandler4 {

    OfPieTypeHandler(ChartReader3 reader) {
        super(reader, null);
    }
}
