package com.tf.cvcalc.ctrl.filter.biff;

import com.tf.cvcalc.ctrl.filter.workbook.NxlRecordReader;
import com.tf.cvcalc.doc.ExternalBook;

/**
 * An EXTERNSHEET record of an NXL workbook, read as XlsFilter reads it.
 */
public class ExternSheetRecordReader extends ExternSheetRecord {

    public ExternSheetRecordReader(NxlRecordReader reader, int type) {
        super(reader.getRecordInput(), type);
    }

    /** The book of a BIFF5 entry, as getSupBook(). */
    public ExternalBook getExternalBook() {
        return getSupBook();
    }

    /** The sheet of a BIFF5 entry, as getSheetIndex(). */
    public int getSheetRefIndex() {
        return getSheetIndex();
    }
}
