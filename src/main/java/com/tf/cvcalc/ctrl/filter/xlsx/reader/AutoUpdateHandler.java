/*
 * The handler of c:autoUpdate: IgnoredStartHandlerK does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class AutoUpdateHandler extends IgnoredStartHandlerK {

    AutoUpdateHandler(ChartReader3 reader) {
        super(reader);
    }
}
