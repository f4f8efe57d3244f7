/*
 * The handler of c:valAx: ChartAxisNoOpHandler does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class SeriesIndexReader extends ChartAxisNoOpHandler {

    SeriesIndexReader(ChartReader3 reader) {
        super(reader, null);
    }
}
