/*
 * The handler of c:area3DChart: AreaChartHandler does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class Area3DChartHandler extends AreaChartHandler {

    Area3DChartHandler(ChartReader3 reader) {
        super(reader);
    }
}
