package com.tf.cvcalc.ctrl.filter.biff;

import com.tf.cvcalc.ctrl.filter.workbook.NxlRecordReader;

import java.util.Map;

/**
 * A FORMAT record of an NXL workbook, read as XlsFilter reads it.
 */
public class FormatRecordReader extends NumberFormatRecord {

    public FormatRecordReader(NxlRecordReader reader, Map formats) {
        super(reader.getRecordInput(), formats);
    }
}
