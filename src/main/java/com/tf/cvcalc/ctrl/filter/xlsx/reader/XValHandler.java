/*
 * The handler of c:xVal: ChartLegendNoOpHandler does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class XValHandler extends ChartLegendNoOpHandler {

    XValHandler(ChartReader3 reader) {
        super(reader, null);
    }
}
