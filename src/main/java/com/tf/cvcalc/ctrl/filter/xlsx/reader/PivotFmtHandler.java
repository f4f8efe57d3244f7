/*
 * The handler of c:pivotFmt: SilentChartElementHandler does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class PivotFmtHandler extends SilentChartElementHandler {

    PivotFmtHandler(ChartReader3 reader) {
        super(reader);
    }
}
