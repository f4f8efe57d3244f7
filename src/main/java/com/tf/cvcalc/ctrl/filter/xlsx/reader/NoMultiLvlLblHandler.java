/*
 * The handler of c:noMultiLvlLbl: NoOpGridHandler does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class NoMultiLvlLblHandler extends NoOpGridHandler {

    NoMultiLvlLblHandler(ChartReader3 reader) {
        super(reader);
    }
}
