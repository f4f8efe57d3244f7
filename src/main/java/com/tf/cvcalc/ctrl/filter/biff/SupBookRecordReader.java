package com.tf.cvcalc.ctrl.filter.biff;

import com.tf.cvcalc.ctrl.filter.workbook.NxlRecordReader;
import com.tf.cvcalc.doc.ExternalBook;

/**
 * A SUPBOOK record of an NXL workbook, read as XlsFilter reads it.
 */
public class SupBookRecordReader extends SupBookRecord {

    public SupBookRecordReader(NxlRecordReader reader) {
        super(reader.getRecordInput());
    }

    /** The book the record names, as getSupBook(). */
    public ExternalBook getExternalBook() {
        return getSupBook();
    }
}
