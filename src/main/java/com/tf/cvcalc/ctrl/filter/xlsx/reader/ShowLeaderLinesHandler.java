/*
 * The handler of c:showLeaderLines: ChartReaderNoopHandler does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class ShowLeaderLinesHandler extends ChartReaderNoopHandler {

    ShowLeaderLinesHandler(ChartReader3 reader) {
        super(reader);
    }
}
