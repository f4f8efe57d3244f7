package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * The theme part's root element (theme): nothing of it is read.
 */
class IgnoringThemeHandler extends IgnoringChartContextHandler {

    IgnoringThemeHandler(ChartContext reader) {
        super(reader, null);
    }
}
