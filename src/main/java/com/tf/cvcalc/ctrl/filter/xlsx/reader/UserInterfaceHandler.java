/*
 * The handler of c:userInterface: EmptyChartElementHandler does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class UserInterfaceHandler extends EmptyChartElementHandler {

    UserInterfaceHandler(ChartReader3 reader) {
        super(reader);
    }
}
