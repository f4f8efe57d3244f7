package com.tf.cvcalc.doc.chart.rec;

/**
 * A series' marker options as an earlier chart reader gives them: automatic or not, the marker type and style and
 * its size; a {@link MarkerRecord}.
 */
public class SeriesOptionRecord extends MarkerRecord {

    /** The options of an automatic marker. */
    public static final short DEFAULT_OPTION = 1;

    private byte style;

    private double markerSize;

    public SeriesOptionRecord() {
    }

    /** @param options {@link #DEFAULT_OPTION} (bit 0: automatic) */
    public SeriesOptionRecord(short options) {
        setAutomatic((options & DEFAULT_OPTION) != 0);
    }

    public void setAutomatic(boolean automatic) {
        setAuto(automatic);
    }

    public void setType(short type) {
        setMarkerType(type);
    }

    public void setSize(double size) {
        markerSize = size;
    }

    public void setStyle(byte style) {
        this.style = style;
    }
}
