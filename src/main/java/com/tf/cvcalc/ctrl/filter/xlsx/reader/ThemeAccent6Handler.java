package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * The colour scheme's accent6: its colour is read by the colour element's handler.
 */
class ThemeAccent6Handler extends IgnoredChartContextElementHandler {

    ThemeAccent6Handler(ChartContext reader) {
        super(reader);
    }
}
