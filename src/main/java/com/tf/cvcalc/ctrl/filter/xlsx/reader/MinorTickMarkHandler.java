/*
 * The handler of c:minorTickMark: AxisCrossHandler does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class MinorTickMarkHandler extends AxisCrossHandler {

    MinorTickMarkHandler(ChartReader3 reader) {
        super(reader);
    }
}
