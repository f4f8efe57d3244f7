/*
 * The handler of c:plus: UnusedChartElementHandler does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class NoopElementHandler extends UnusedChartElementHandler {

    NoopElementHandler(ChartReader3 reader) {
        super(reader);
    }
}
