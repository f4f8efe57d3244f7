/*
 * The handler of c:yVal: ChartLegendNoOpHandler does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class YValHandler extends ChartLegendNoOpHandler {

    YValHandler(ChartReader3 reader) {
        super(reader, null);
    }
}
