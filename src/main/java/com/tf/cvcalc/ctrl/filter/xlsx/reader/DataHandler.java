/*
 * The handler of c:data: ChartIgnoredHandlerC does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class DataHandler extends ChartIgnoredHandlerC {

    DataHandler(ChartReader3 reader) {
        super(reader, null);
    }
}
