/*
 * The handler of c:dispUnitsLbl: ChartIgnoredHandlerE does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class DispUnitsLblHandler extends ChartIgnoredHandlerE {

    DispUnitsLblHandler(ChartReader3 reader) {
        super(reader, null);
    }
}
