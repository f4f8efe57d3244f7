/*
 * The handler of c:lblAlgn: NoopXuHandler does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class LabelAlignHandler extends NoopXuHandler {

    LabelAlignHandler(ChartReader3 reader) {
        super(reader, null);
    }
}
