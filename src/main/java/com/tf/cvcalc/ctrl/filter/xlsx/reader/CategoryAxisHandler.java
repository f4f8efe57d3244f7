/*
 * The handler of c:catAx: ChartAxisNoOpHandler does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class CategoryAxisHandler extends ChartAxisNoOpHandler {

    CategoryAxisHandler(ChartReader3 reader) {
        super(reader, null);
    }
}
