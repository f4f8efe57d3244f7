/*
 * The handler of c:holeSize: ChartTypeValueHandler does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class HoleSizeHandler extends ChartTypeValueHandler {

    HoleSizeHandler(ChartReader3 reader) {
        super(reader);
    }
}
