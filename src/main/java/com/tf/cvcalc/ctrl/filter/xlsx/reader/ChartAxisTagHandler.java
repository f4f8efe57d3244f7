/*
 * The handler of c:delete: ChartAxisNoOpHandler does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class ChartAxisTagHandler extends ChartAxisNoOpHandler {

    ChartAxisTagHandler(ChartReader3 reader) {
        super(reader, null);
    }
}
