/*
 * The handler of c:applyToEnd: IgnoredStartHandlerH does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class ApplyToEndHandler extends IgnoredStartHandlerH {

    ApplyToEndHandler(ChartReader3 reader) {
        super(reader);
    }
}
