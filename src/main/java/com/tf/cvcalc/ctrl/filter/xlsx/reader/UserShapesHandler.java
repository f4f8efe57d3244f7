/*
 * The handler of a c:userShapes reference met in a drawing: NoopWuHandler ignores it (a chart's
 * user shapes are read from the chart part, DrawingRelHandler).
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class UserShapesHandler extends NoopWuHandler {

    UserShapesHandler(ChartReader2 reader, SyntheticMarker access) {
        super(reader, access);
    }
}
