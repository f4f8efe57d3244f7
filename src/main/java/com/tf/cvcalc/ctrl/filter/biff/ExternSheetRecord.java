package com.tf.cvcalc.ctrl.filter.biff;

import com.tf.cvcalc.doc.SupBook;
import com.tf.cvcalc.doc.SheetRangeRef;

/**
 * Reads an EXTERNSHEET record of BIFF8: each entry, a book and a range of its sheets, is registered in the
 * workbook's sheet reference table in order, so that a 3-D reference's entry index is its table index.
 */
public class ExternSheetRecord {

    private final SxRecordInput reader;

    /** 0 in the workbook globals, 1 in a sheet. */
    private final int type;

    public ExternSheetRecord(SxRecordInput reader, int type) {
        this.reader = reader;
        this.type = type;
    }

    public void read() {
        int count = reader.readUShort();
        for (int i = 0; i < count; i++) {
            int book = reader.readUShort();
            int firstSheet = (short) reader.readUShort();
            int lastSheet = (short) reader.readUShort();
            reader.getWorkbook().getSheetRefTable().register(new SheetRangeRef(book, firstSheet, lastSheet));
        }
    }

    /** The book of a BIFF5 entry; BIFF5 files are not read, so there is none. */
    public SupBook getSupBook() {
        return null;
    }

    /** The sheet of a BIFF5 entry; BIFF5 files are not read, so there is none. */
    public int getSheetIndex() {
        return -1;
    }
}
