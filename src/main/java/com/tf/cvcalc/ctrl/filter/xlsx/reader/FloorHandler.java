/*
 * The handler of c:floor: IgnoringChartReaderHandlerD does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class FloorHandler extends IgnoringChartReaderHandlerD {

    FloorHandler(ChartReader3 reader) {
        super(reader, null);
    }
}
