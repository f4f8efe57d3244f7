package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * The colour scheme's accent4: its colour is read by the colour element's handler.
 */
class ThemeAccent4Handler extends ChartIgnoreHandler {

    ThemeAccent4Handler(ChartContext reader) {
        super(reader, null);
    }
}
