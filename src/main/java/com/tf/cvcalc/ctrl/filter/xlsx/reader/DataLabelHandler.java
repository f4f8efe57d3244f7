/*
 * The handler of c:dLbl: IgnoredStartHandlerP does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class DataLabelHandler extends IgnoredStartHandlerP {

    DataLabelHandler(ChartReader3 reader) {
        super(reader);
    }
}
