package com.tf.cvcalc.doc.chart.rec;

import java.io.ByteArrayOutputStream;

/**
 * The drawing properties of a chart object (GELFRAME), gathered from the record and the ones that go on
 * with it: an escher property table.
 */
public class ObjectDataRecord {

    private final ByteArrayOutputStream data = new ByteArrayOutputStream();

    public void appendData(byte[] bytes) {
        data.write(bytes, 0, bytes.length);
    }

    public byte[] getData() {
        return data.toByteArray();
    }
}
