/*
 * The handler of c:crosses: ChartAxisScaleHandler does its work (a ChartPartReader's handler).
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class CrossesHandler extends ChartPartHandler {

    CrossesHandler(ChartReader3 reader) {
        super(reader);
    }

    @Override
    XmlElementHandler create(ChartPartReader reader) {
        return new ChartAxisScaleHandler(reader, null);
    }
}
