/*
 * The handler of c:separator: ChartPlaceholderHandler does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class SeparatorHandler extends ChartPlaceholderHandler {

    SeparatorHandler(ChartReader3 reader) {
        super(reader, null);
    }
}
