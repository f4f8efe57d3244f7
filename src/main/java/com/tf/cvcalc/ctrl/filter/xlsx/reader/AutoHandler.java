/*
 * The handler of c:auto: ChartAxisFlagHandler does its work (a ChartPartReader's handler).
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class AutoHandler extends ChartPartHandler {

    AutoHandler(ChartReader3 reader) {
        super(reader);
    }

    @Override
    XmlElementHandler create(ChartPartReader reader) {
        return new ChartAxisFlagHandler(reader, null);
    }
}
