package com.tf.cvcalc.doc.chart.rec;

/**
 * The number format of an axis or a series, an index into the workbook format table.
 */
public class NumberFormatRecord implements Cloneable {

    private short formatIndex;

    public NumberFormatRecord(short formatIndex) {
        this.formatIndex = formatIndex;
    }

    public short getFormatIndex() {
        return formatIndex;
    }

    public void setFormatIndex(short formatIndex) {
        this.formatIndex = formatIndex;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
