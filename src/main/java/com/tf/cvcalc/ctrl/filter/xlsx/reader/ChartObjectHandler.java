/*
 * The handler of c:chartObject: ChartIgnoredHandlerA does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class ChartObjectHandler extends ChartIgnoredHandlerA {

    ChartObjectHandler(ChartReader3 reader) {
        super(reader, null);
    }
}
