/*
 * The handler of c:pt: IgnoredXuChildHandler does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class PtHandler extends IgnoredXuChildHandler {

    PtHandler(ChartReader3 reader) {
        super(reader, null);
    }
}
