/*
 * The handler of c:dPt: IgnoredXuChildHandler does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class DataPointElementHandler extends IgnoredXuChildHandler {

    DataPointElementHandler(ChartReader3 reader) {
        super(reader, null);
    }
}
