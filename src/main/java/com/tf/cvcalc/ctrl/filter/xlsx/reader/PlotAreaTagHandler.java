/*
 * The handler of c:plotArea: ChartPlotNoOpHandler does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class PlotAreaTagHandler extends ChartPlotNoOpHandler {

    PlotAreaTagHandler(ChartReader3 reader) {
        super(reader, null);
    }
}
