package com.tf.cvcalc.doc.chart.rec;

/**
 * The shape of the bars of a 3-D bar chart (CHART3DBARSHAPE) as the .xls chart reader fills it.
 */
public class SeriesFormatIndexRecord extends BarShapeRecord {

    /** The riser (1 round) in the low byte, the taper in the high byte. */
    public void setFormatIndex(short formatIndex) {
        setRound((formatIndex & 0xFF) == 1);
        setTaper((byte) (formatIndex >> 8));
    }
}
