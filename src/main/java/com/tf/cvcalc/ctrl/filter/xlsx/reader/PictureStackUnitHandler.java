/*
 * The handler of c:pictureStackUnit: PassiveChartElementHandler does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class PictureStackUnitHandler extends PassiveChartElementHandler {

    PictureStackUnitHandler(ChartReader3 reader) {
        super(reader);
    }
}
