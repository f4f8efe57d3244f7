/*
 * The handler of c:ext: IgnoringChartReaderHandler does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class ExtHandler extends IgnoringChartReaderHandler {

    ExtHandler(ChartReader3 reader) {
        super(reader, null);
    }
}
