package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * The theme's themeElements: nothing of the element itself is read.
 */
class IgnoringThemeElementsHandler extends IgnoringChartContextHandlerB {

    IgnoringThemeElementsHandler(ChartContext reader) {
        super(reader, null);
    }
}
