/*
 * The handler of c:surface3DChart: SurfaceChartHandler does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class Surface3DChartHandler extends SurfaceChartHandler {

    Surface3DChartHandler(ChartReader3 reader) {
        super(reader);
    }
}
