/*
 * The handler of c:chart inside a drawing's graphic frame: RelationshipHandler2 loads the chart
 * part its r:id names.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class ChartRootHandler extends RelationshipHandler2 {

    ChartRootHandler(ChartReader2 reader, SyntheticMarker access) {
        super(reader, access);
    }
}
