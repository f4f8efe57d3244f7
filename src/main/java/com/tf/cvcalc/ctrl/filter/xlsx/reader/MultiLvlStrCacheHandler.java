/*
 * The handler of c:multiLvlStrCache: NoOpChartHandlerB does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class MultiLvlStrCacheHandler extends NoOpChartHandlerB {

    MultiLvlStrCacheHandler(ChartReader3 reader) {
        super(reader);
    }
}
