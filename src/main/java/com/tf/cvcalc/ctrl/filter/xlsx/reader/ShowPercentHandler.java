/*
 * The handler of c:showPercent: DataLabelsVisibilityHandler does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class ShowPercentHandler extends DataLabelsVisibilityHandler {

    ShowPercentHandler(ChartReader3 reader) {
        super(reader);
    }
}
