package com.tf.cvcalc.ctrl.filter.biff;

import com.tf.cvcalc.ctrl.filter.workbook.NxlRecordReader;

import java.util.Map;

/**
 * A FONT record of an NXL workbook, read as XlsFilter reads it.
 */
public class FontRecordReader extends FontRecord {

    public FontRecordReader(NxlRecordReader reader, Map fonts, int index) {
        super(reader.getRecordInput(), fonts, index);
    }
}
