package com.tf.cvcalc.ctrl.filter.biff;

import com.tf.cvcalc.ctrl.filter.workbook.NxlRecordReader;

/**
 * An HLINK record of an NXL workbook, read as XlsFilter reads it.
 */
public class HyperlinkRecordReader extends HyperlinkRecord {

    public HyperlinkRecordReader(NxlRecordReader reader) {
        super(reader.getRecordInput());
    }
}
