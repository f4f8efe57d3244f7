package com.tf.cvcalc.ctrl.filter.biff;

import com.tf.cvcalc.ctrl.filter.workbook.NxlRecordReader;

/**
 * A NAME record of an NXL workbook, read as XlsFilter reads it.
 */
public class NameRecordReader extends NameRecord {

    public NameRecordReader(NxlRecordReader reader) {
        super(reader.getRecordInput());
    }

    /** Hands the name to the reader, as resolve(). */
    public void apply() {
        resolve();
    }
}
