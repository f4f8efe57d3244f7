package com.tf.cvcalc.ctrl.filter.biff;

import com.tf.cvcalc.ctrl.filter.workbook.NxlRecordReader;
import com.tf.cvcalc.doc.ConditionalFormats;

/**
 * A CF12 record of an NXL workbook, read as XlsFilter reads it.
 */
public class ConditionalFormat12Reader extends ConditionalFormat12Record {

    public ConditionalFormat12Reader(NxlRecordReader reader, ConditionalFormats formats, int id, int index) {
        super(reader.getRecordInput(), formats, id, index);
    }
}
