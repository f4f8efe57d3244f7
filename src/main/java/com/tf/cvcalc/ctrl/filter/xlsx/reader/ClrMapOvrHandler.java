/*
 * The handler of c:clrMapOvr: ChartIgnoredHandlerB does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class ClrMapOvrHandler extends ChartIgnoredHandlerB {

    ClrMapOvrHandler(ChartReader3 reader) {
        super(reader, null);
    }
}
