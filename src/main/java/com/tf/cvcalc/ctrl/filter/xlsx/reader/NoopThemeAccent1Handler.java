package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * The colour scheme's accent1: its colour is read by the colour element's handler.
 */
class NoopThemeAccent1Handler extends NoopSuHandler {

    NoopThemeAccent1Handler(ChartContext reader) {
        super(reader, null);
    }
}
