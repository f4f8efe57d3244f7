/*
 * The handler of c:errDir: ChartFlagHandler does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class ErrDirHandler extends ChartFlagHandler {

    ErrDirHandler(ChartReader3 reader) {
        super(reader);
    }
}
