/*
 * The handler of c:pageSetup: NoOpChartHandler2 does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class PageSetupHandler extends NoOpChartHandler2 {

    PageSetupHandler(ChartReader3 reader) {
        super(reader);
    }
}
