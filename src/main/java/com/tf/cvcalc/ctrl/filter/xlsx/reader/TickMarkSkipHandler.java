/*
 * The handler of c:tickMarkSkip: AxisIdHandler does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class TickMarkSkipHandler extends AxisIdHandler {

    TickMarkSkipHandler(ChartReader3 reader) {
        super(reader, null);
    }
}
