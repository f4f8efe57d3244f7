/*
 * The handler of c:forward: NumericValueHandler does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class ForwardHandler extends NumericValueHandler {

    ForwardHandler(ChartReader3 reader) {
        super(reader);
    }
}
