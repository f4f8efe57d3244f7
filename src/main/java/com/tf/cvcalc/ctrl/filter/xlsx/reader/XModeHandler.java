/*
 * The handler of c:xMode: nothing is read - the manual layout's x mode; the chart model keeps no manual layout (ChartGroupingHandler2 reads the same values into a state field of another type).
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class XModeHandler extends EmptyChartElementHandler {

    XModeHandler(ChartReader3 reader) {
        super(reader);
    }
}
