package com.tf.drawing.filter;

import org.apache.poi.ddf.DefaultEscherRecordFactory;
import org.apache.poi.ddf.EscherRecord;

/**
 * Reads an escher record (of the Office drawing format), a container with all the records it holds, from the
 * start of its bytes. The record layouts are read by Apache POI's escher records.
 */
public class DrawingRecordReader {

    private final byte[] data;

    public DrawingRecordReader(byte[] data) {
        this.data = data;
    }

    public EscherRecord read() {
        DefaultEscherRecordFactory factory = new DefaultEscherRecordFactory();
        EscherRecord record = factory.createRecord(data, 0);
        record.fillFields(data, 0, factory);
        return record;
    }
}
