/*
 * The handler of c:yMode: ChartGroupingHandler2 does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class GroupingModeTagHandler extends ChartGroupingHandler2 {

    GroupingModeTagHandler(ChartReader3 reader) {
        super(reader, null);
    }
}
