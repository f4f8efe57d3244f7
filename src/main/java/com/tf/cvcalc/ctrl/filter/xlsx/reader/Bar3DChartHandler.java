/*
 * The handler of c:bar3DChart: RowCountHandler does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class Bar3DChartHandler extends RowCountHandler {

    Bar3DChartHandler(ChartReader3 reader) {
        super(reader, null);
    }
}
