/*
 * The handler of c:manualLayout: NoOpChartHandlerA does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class ManualLayoutTagHandler extends NoOpChartHandlerA {

    ManualLayoutTagHandler(ChartReader3 reader) {
        super(reader);
    }
}
