/*
 * The handler of c:multiLvlStrRef: NoOpChartHandlerC does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class MultiLvlStrRefHandler extends NoOpChartHandlerC {

    MultiLvlStrRefHandler(ChartReader3 reader) {
        super(reader);
    }
}
