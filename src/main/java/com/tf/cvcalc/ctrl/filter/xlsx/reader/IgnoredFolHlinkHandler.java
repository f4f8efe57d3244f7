package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * The colour scheme's followed-hyperlink colour (folHlink): not read.
 */
class IgnoredFolHlinkHandler extends IgnoredChartContextElementHandler {

    IgnoredFolHlinkHandler(ChartContext reader) {
        super(reader);
    }
}
