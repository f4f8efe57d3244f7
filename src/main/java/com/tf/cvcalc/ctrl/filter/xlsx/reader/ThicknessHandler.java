/*
 * The handler of c:thickness: NoOpChartElementHandler does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class ThicknessHandler extends NoOpChartElementHandler {

    ThicknessHandler(ChartReader3 reader) {
        super(reader);
    }
}
