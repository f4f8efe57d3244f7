/*
 * The handler of c:tickLblSkip: AxisPropertiesHandler does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class TickLblSkipHandler extends AxisPropertiesHandler {

    TickLblSkipHandler(ChartReader3 reader) {
        super(reader, null);
    }
}
