/*
 * The handler of c:crosses: ChartAxisScaleHandler does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class CrossesHandler extends ChartAxisScaleHandler {

    CrossesHandler(ChartReader3 reader) {
        super((ChartPartReader) reader, null);
    }
}
