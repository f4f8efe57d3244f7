/*
 * The handler of c:wMode: ValueModeHandler does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class WModeHandler extends ValueModeHandler {

    WModeHandler(ChartReader3 reader) {
        super(reader);
    }
}
