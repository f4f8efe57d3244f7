/*
 * The handler of c:auto: ChartAxisFlagHandler does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class AutoHandler extends ChartAxisFlagHandler {

    AutoHandler(ChartReader3 reader) {
        super((ChartPartReader) reader, null);
    }
}
