/*
 * The handler of c:trendlineLbl: ChartTitleNoOpHandler does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class TrendlineLblHandler extends ChartTitleNoOpHandler {

    TrendlineLblHandler(ChartReader3 reader) {
        super(reader, null);
    }
}
