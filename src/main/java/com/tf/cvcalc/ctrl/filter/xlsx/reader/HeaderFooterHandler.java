/*
 * The handler of c:headerFooter: NoOpChartHandler2 does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class HeaderFooterHandler extends NoOpChartHandler2 {

    HeaderFooterHandler(ChartReader3 reader) {
        super(reader);
    }
}
