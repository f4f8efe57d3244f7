package com.tf.cvcalc.doc.chart.rec;

/**
 * The number format of an axis or of data labels (IFMTRECORD) as the .xls chart reader fills it.
 */
public class SeriesIndexRecord extends NumberFormatRecord {

    public SeriesIndexRecord() {
        super((short) 0);
    }

    public void setIndex(short index) {
        setFormatIndex(index);
    }
}
