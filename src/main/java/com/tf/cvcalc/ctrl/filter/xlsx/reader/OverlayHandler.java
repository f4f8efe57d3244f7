/*
 * The handler of c:overlay: ChartTitleNoOpHandler does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class OverlayHandler extends ChartTitleNoOpHandler {

    OverlayHandler(ChartReader3 reader) {
        super(reader, null);
    }
}
