/*
 * The handler of c:rich: ChartTextNoOpHandler does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class NoOpValueHandler extends ChartTextNoOpHandler {

    NoOpValueHandler(ChartReader3 reader) {
        super(reader, null);
    }
}
