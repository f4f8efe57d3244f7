/*
 * The handler of c:secondPiePt: PointVisibilityHandler does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class SecondPiePtHandler extends PointVisibilityHandler {

    SecondPiePtHandler(ChartReader3 reader) {
        super(reader);
    }
}
