/*
 * The handler of c:yMode: nothing is read - the manual layout's y mode; the chart model keeps no manual layout.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class GroupingModeTagHandler extends EmptyChartElementHandler {

    GroupingModeTagHandler(ChartReader3 reader) {
        super(reader);
    }
}
