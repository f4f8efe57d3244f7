/*
 * The handler of c:depthPercent: ChartScaleHandler does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class DepthPercentHandler extends ChartScaleHandler {

    DepthPercentHandler(ChartReader3 reader) {
        super(reader);
    }
}
