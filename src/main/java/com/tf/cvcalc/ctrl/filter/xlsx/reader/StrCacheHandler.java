/*
 * The handler of c:strCache: ChartIgnoredHandlerE does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class StrCacheHandler extends ChartIgnoredHandlerE {

    StrCacheHandler(ChartReader3 reader) {
        super(reader, null);
    }
}
