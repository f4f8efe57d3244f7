/*
 * The handler of c:errValType: ErrorBarTypeHandler does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class ErrValTypeHandler extends ErrorBarTypeHandler {

    ErrValTypeHandler(ChartReader3 reader) {
        super(reader);
    }
}
