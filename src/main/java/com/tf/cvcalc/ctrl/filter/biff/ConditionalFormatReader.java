package com.tf.cvcalc.ctrl.filter.biff;

import com.tf.cvcalc.ctrl.filter.workbook.NxlRecordReader;
import com.tf.cvcalc.doc.ConditionalFormats;

/**
 * A CF record of an NXL workbook, read as XlsFilter reads it.
 */
public class ConditionalFormatReader extends ConditionalFormatRecord {

    public ConditionalFormatReader(NxlRecordReader reader, ConditionalFormats formats, int id, int index) {
        super(reader.getRecordInput(), formats, id, index);
    }
}
