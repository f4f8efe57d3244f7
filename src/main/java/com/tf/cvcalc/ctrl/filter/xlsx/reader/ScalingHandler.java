/*
 * The handler of c:scaling: ChartAxisNoOpHandler does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class ScalingHandler extends ChartAxisNoOpHandler {

    ScalingHandler(ChartReader3 reader) {
        super(reader, null);
    }
}
