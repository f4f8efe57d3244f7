/*
 * The handler of c:majorGridlines: AxisHandler does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class MajorGridlinesHandler extends AxisHandler {

    MajorGridlinesHandler(ChartReader3 reader) {
        super(reader);
    }
}
