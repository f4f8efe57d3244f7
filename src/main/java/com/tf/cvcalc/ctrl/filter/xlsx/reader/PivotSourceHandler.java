/*
 * The handler of c:pivotSource: SeriesFlagHandler2 does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class PivotSourceHandler extends SeriesFlagHandler2 {

    PivotSourceHandler(ChartReader3 reader) {
        super(reader);
    }
}
