/*
 * The handler of c:dispBlanksAs: ChartGroupingHandler3 does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class DispBlanksAsHandler extends ChartGroupingHandler3 {

    DispBlanksAsHandler(ChartReader3 reader) {
        super(reader, null);
    }
}
