/*
 * The handler of c:errValType: nothing is read - the kind of error bars; the chart reads no error bars (c:errBars is not read: its handler of the first commit adds the bars as a series of the chart).
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class ErrValTypeHandler extends EmptyChartElementHandler {

    ErrValTypeHandler(ChartReader3 reader) {
        super(reader);
    }
}
