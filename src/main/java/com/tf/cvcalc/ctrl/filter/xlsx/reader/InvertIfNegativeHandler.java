/*
 * The handler of c:invertIfNegative: SeriesFlagHandler does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class InvertIfNegativeHandler extends SeriesFlagHandler {

    InvertIfNegativeHandler(ChartReader3 reader) {
        super(reader);
    }
}
