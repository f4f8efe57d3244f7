/*
 * The handler of c:backWall: ChartIgnoredHandler does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class BackWallHandler extends ChartIgnoredHandler {

    BackWallHandler(ChartReader3 reader) {
        super(reader, null);
    }
}
