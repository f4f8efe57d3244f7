/*
 * The handler of c:strRef: ChartIgnoredHandlerE does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class StrRefHandler extends ChartIgnoredHandlerE {

    StrRefHandler(ChartReader3 reader) {
        super(reader, null);
    }
}
