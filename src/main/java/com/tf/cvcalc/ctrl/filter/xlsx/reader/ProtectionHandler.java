/*
 * The handler of c:protection: EmptyChartElementHandler does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class ProtectionHandler extends EmptyChartElementHandler {

    ProtectionHandler(ChartReader3 reader) {
        super(reader);
    }
}
