/*
 * The handler of c:radarStyle: ChartGroupingHandler4 does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class RadarStyleHandler extends ChartGroupingHandler4 {

    RadarStyleHandler(ChartReader3 reader) {
        super(reader, null);
    }
}
