/*
 * The handler of c:legacyDrawningHF: NoOpChartHandler2 does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class IgnoredElementHandler2 extends NoOpChartHandler2 {

    IgnoredElementHandler2(ChartReader3 reader) {
        super(reader);
    }
}
