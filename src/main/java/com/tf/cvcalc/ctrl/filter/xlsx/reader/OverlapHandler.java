/*
 * The handler of c:overlap: ChartReverseHandler does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class OverlapHandler extends ChartReverseHandler {

    OverlapHandler(ChartReader3 reader) {
        super(reader, null);
    }
}
