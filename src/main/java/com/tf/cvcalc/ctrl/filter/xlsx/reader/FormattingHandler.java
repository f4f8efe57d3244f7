/*
 * The handler of c:formatting: NoOpChartElementHandler does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class FormattingHandler extends NoOpChartElementHandler {

    FormattingHandler(ChartReader3 reader) {
        super(reader);
    }
}
