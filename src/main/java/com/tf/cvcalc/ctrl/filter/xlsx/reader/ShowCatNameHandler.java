/*
 * The handler of c:showCatName: DataLabelShowHandler does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class ShowCatNameHandler extends DataLabelShowHandler {

    ShowCatNameHandler(ChartReader3 reader) {
        super(reader, null);
    }
}
