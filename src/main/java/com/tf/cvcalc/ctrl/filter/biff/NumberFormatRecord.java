package com.tf.cvcalc.ctrl.filter.biff;

import com.tf.cvcalc.base.format.NumberFormat;

import java.util.Map;

/**
 * Reads a FORMAT record: a number format, kept in a map under its index.
 */
public class NumberFormatRecord {

    private final SxRecordInput reader;
    private final Map<String, NumberFormat> formats;

    public NumberFormatRecord(SxRecordInput reader, Map formats) {
        this.reader = reader;
        this.formats = formats;
    }

    public void read() {
        int index = reader.readUShort();
        String code = reader.isEarlierVersion() ? reader.readByteString()
                : reader.readUnicodeChars(reader.readUShort());
        formats.put(String.valueOf(index), new NumberFormat(code));
    }
}
