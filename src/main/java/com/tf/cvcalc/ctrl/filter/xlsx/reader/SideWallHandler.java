/*
 * The handler of c:sideWall: ChartIgnoredHandler does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class SideWallHandler extends ChartIgnoredHandler {

    SideWallHandler(ChartReader3 reader) {
        super(reader, null);
    }
}
