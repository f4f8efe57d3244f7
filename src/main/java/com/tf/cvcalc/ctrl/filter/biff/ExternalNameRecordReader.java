package com.tf.cvcalc.ctrl.filter.biff;

import com.tf.cvcalc.ctrl.filter.workbook.NxlRecordReader;
import com.tf.cvcalc.doc.ExternalBook;

/**
 * An EXTERNNAME record of an NXL workbook, read as XlsFilter reads it.
 */
public class ExternalNameRecordReader extends ExternNameRecord {

    public ExternalNameRecordReader(NxlRecordReader reader, ExternalBook book) {
        super(reader.getRecordInput(), book);
    }

    /** The storage id of an OLE link, or null for any other name (getName()). */
    public String getStorageId() {
        return getName();
    }
}
