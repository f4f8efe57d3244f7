/*
 * The handler of c:rAngAx: ChartFlagHandler2 does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class RAngAxHandler extends ChartFlagHandler2 {

    RAngAxHandler(ChartReader3 reader) {
        super(reader, null);
    }
}
