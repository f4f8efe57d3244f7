package com.tf.cvcalc.ctrl.filter.biff;

import com.tf.cvcalc.ctrl.filter.workbook.NxlRecordReader;
import com.tf.cvcalc.doc.ConditionalFormats;

/**
 * A CFEX record of an NXL workbook, read as XlsFilter reads it.
 */
public class ConditionalFormatExtReader extends ConditionalFormatExRecord {

    public ConditionalFormatExtReader(NxlRecordReader reader, ConditionalFormats formats) {
        super(reader.getRecordInput(), formats);
    }
}
