/*
 * The handler of c:evenFooter: IgnoredXuTagHandler does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class EvenFooterHandler extends IgnoredXuTagHandler {

    EvenFooterHandler(ChartReader3 reader) {
        super(reader, null);
    }
}
