/*
 * The handler of c:bubbleSize: IgnoredStartHandlerM does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class BubbleSizeHandler extends IgnoredStartHandlerM {

    BubbleSizeHandler(ChartReader3 reader) {
        super(reader);
    }
}
