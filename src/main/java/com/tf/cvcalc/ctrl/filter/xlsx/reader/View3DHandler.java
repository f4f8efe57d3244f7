/*
 * The handler of c:view3D: ChartPlotNoOpHandler does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class View3DHandler extends ChartPlotNoOpHandler {

    View3DHandler(ChartReader3 reader) {
        super(reader, null);
    }
}
