/*
 * The handler of c:lvl: NoOpChartHandler3 does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class LevelHandler extends NoOpChartHandler3 {

    LevelHandler(ChartReader3 reader) {
        super(reader);
    }
}
