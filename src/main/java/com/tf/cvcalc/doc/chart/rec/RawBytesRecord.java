package com.tf.cvcalc.doc.chart.rec;

/**
 * The points that a bar-of-pie or pie-of-pie chart puts into its second plot (BOPPOPCUSTOM).
 */
public class RawBytesRecord {

    private short length;

    private byte[] data;

    public void setLength(short length) {
        this.length = length;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
