/*
 * The handler of c:firstFooter: IgnoringChartReaderHandlerC does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class SkipElementHandler extends IgnoringChartReaderHandlerC {

    SkipElementHandler(ChartReader3 reader) {
        super(reader, null);
    }
}
