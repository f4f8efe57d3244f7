package com.tf.cvcalc.doc.chart.rec;

/**
 * The scaling of a category or series axis (CATSERRANGE) as the .xls chart reader fills it.
 */
public class GridlinesRecord extends CategoryRangeRecord {

    public void setMajor(short major) {
        setCrossingPoint(major);
    }

    public void setMinor(short minor) {
        setLabelFrequency(minor);
    }

    public void setFirstSubstitute(short firstSubstitute) {
        setTickFrequency(firstSubstitute);
    }

    /** The CATSERRANGE flags: crossing between categories (bit 0), at the maximum (1), reversed (2). */
    public void setSecondSubstitute(short secondSubstitute) {
        setCrossBetween((secondSubstitute & 0x01) != 0);
        setMaxCross((secondSubstitute & 0x02) != 0);
        setReversed((secondSubstitute & 0x04) != 0);
    }
}
