/*
 * The handler of c:date1904: ChartIgnoredHandlerD does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class Date1904Handler extends ChartIgnoredHandlerD {

    Date1904Handler(ChartReader3 reader) {
        super(reader, null);
    }
}
