/*
 * The handler of c:tx: ChartTextNoOpHandler does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class ShapePropertiesHandler extends ChartTextNoOpHandler {

    ShapePropertiesHandler(ChartReader3 reader) {
        super(reader, null);
    }
}
