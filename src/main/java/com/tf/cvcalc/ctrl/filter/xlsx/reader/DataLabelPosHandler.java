/*
 * The handler of c:dLblPos: DataLabelPositionHandler does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class DataLabelPosHandler extends DataLabelPositionHandler {

    DataLabelPosHandler(ChartReader3 reader) {
        super(reader);
    }
}
