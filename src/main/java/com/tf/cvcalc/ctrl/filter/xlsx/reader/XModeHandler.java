/*
 * The handler of c:xMode: ChartGroupingHandler2 does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class XModeHandler extends ChartGroupingHandler2 {

    XModeHandler(ChartReader3 reader) {
        super(reader, null);
    }
}
