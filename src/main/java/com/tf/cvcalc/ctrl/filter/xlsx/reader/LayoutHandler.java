/*
 * The handler of c:layout: NoOpChartHandlerA does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class LayoutHandler extends NoOpChartHandlerA {

    LayoutHandler(ChartReader3 reader) {
        super(reader);
    }
}
