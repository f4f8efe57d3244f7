/*
 * The handler of c:numCache: ChartIgnoredHandlerE does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class EmptyElementHandler2 extends ChartIgnoredHandlerE {

    EmptyElementHandler2(ChartReader3 reader) {
        super(reader, null);
    }
}
