/*
 * The handler of c:secondPiePt: nothing is read - a point of a pie of pie's second part; PointVisibilityHandler would set its bit on a category record the model does not have, and the model keeps the split by position, value or percent only.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class SecondPiePtHandler extends EmptyChartElementHandler {

    SecondPiePtHandler(ChartReader3 reader) {
        super(reader);
    }
}
