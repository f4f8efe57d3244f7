/*
 * The handler of c:externalData: IgnoringChartReaderHandlerB does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class ExternalDataHandler extends IgnoringChartReaderHandlerB {

    ExternalDataHandler(ChartReader3 reader) {
        super(reader, null);
    }
}
