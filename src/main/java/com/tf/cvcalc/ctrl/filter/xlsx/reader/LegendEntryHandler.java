/*
 * The handler of c:legendEntry: ChartLegendNoOpHandler does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class LegendEntryHandler extends ChartLegendNoOpHandler {

    LegendEntryHandler(ChartReader3 reader) {
        super(reader, null);
    }
}
