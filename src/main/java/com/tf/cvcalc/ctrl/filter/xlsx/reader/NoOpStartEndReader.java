package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * The colour scheme's accent3: its colour is read by the colour element's handler.
 */
class NoOpStartEndReader extends ChartContextNoOpHandler {

    NoOpStartEndReader(ChartContext reader) {
        super(reader);
    }
}
