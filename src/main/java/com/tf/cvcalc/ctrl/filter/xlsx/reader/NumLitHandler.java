/*
 * The handler of c:numLit: NoopXuHandler does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class NumLitHandler extends NoopXuHandler {

    NumLitHandler(ChartReader3 reader) {
        super(reader, null);
    }
}
