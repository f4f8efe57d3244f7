package com.tf.cvcalc.doc.chart.rec;

/**
 * A marker format as the readers make it (see {@link MarkerFormatRecord}).
 */
public class MarkerRecord extends MarkerFormatRecord {

    public MarkerRecord() {
        super();
    }

    public MarkerRecord(boolean auto) {
        super(auto);
    }

    /** The MARKERFORMAT flags: automatic (bit 0), no interior (bit 4), no border (bit 5). */
    public void setPolySides(short polySides) {
        setAuto((polySides & 0x01) != 0);
        setHideInterior((polySides & 0x10) != 0);
        setHideBorder((polySides & 0x20) != 0);
    }
}
