package com.tf.cvcalc.doc.chart.rec;

/**
 * The shape properties of a chart element, as an earlier chart reader names its SHAPEPROPS record: a
 * {@link ShapePropsRecord}, made with the record's header values (kind, flags, reserved), which the model does not
 * keep.
 */
public class ChartShapeRecord extends ShapePropsRecord {

    public ChartShapeRecord(short kind, short flags, short reserved) {
    }
}
