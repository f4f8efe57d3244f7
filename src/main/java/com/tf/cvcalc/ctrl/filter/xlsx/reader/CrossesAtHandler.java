/*
 * The handler of c:crossesAt: ChartAxisNumberHandler does its work (a ChartPartReader's handler).
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class CrossesAtHandler extends ChartPartHandler {

    CrossesAtHandler(ChartReader3 reader) {
        super(reader);
    }

    @Override
    XmlElementHandler create(ChartPartReader reader) {
        return new ChartAxisNumberHandler(reader, null);
    }
}
