/*
 * The handler of c:lblOffset: NoopXuHandler does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class LabelOffsetHandler extends NoopXuHandler {

    LabelOffsetHandler(ChartReader3 reader) {
        super(reader, null);
    }
}
