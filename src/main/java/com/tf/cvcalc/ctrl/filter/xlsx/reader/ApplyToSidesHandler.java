/*
 * The handler of c:applyToSides: IgnoredStartHandlerJ does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class ApplyToSidesHandler extends IgnoredStartHandlerJ {

    ApplyToSidesHandler(ChartReader3 reader) {
        super(reader);
    }
}
