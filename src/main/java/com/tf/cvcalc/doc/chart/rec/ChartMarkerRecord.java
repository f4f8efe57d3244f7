package com.tf.cvcalc.doc.chart.rec;

/**
 * A marker, as an earlier chart reader names its MARKERFORMAT record: a {@link MarkerRecord} of a type and size.
 */
public class ChartMarkerRecord extends MarkerRecord {

    public ChartMarkerRecord(short markerType, short size) {
        setMarkerType(markerType);
        setSize(size);
    }
}
