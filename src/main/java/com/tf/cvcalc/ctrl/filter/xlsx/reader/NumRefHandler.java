/*
 * The handler of c:numRef: ChartIgnoredHandlerE does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class NumRefHandler extends ChartIgnoredHandlerE {

    NumRefHandler(ChartReader3 reader) {
        super(reader, null);
    }
}
