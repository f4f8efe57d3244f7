package com.tf.cvcalc.ctrl.filter.biff;

import com.tf.cvcalc.doc.BookReference;
import com.tf.cvcalc.doc.SupBook;
import com.tf.cvcalc.doc.Workbook;

/**
 * Reads a SUPBOOK record: a book that 3-D references and external names refer to, added to the workbook's
 * external books in record order. The workbook's own entry becomes its internal book.
 */
public class SupBookRecord {

    /** The name length that marks the workbook's own entry. */
    private static final int SELF = 0x0401;

    /** The name length that marks the entry of add-in functions. */
    private static final int ADD_IN = 0x3A01;

    private final SxRecordInput reader;
    private SupBook book;

    public SupBookRecord(SxRecordInput reader) {
        this.reader = reader;
    }

    public void read() {
        Workbook workbook = reader.getWorkbook();
        int sheetCount = reader.readUShort();
        int length = reader.readUShort();
        book = new SupBook(workbook);
        int index = workbook.getExternalBooks().addBook(book);
        if (length == SELF) {
            workbook.getExternalBooks().setInternalBookIndex(index);
            book.setSheetCount(sheetCount);
            return;
        }
        if (length == ADD_IN) {
            return;
        }
        String path = reader.readUnicodeChars(length);
        String[] sheetNames = new String[sheetCount];
        for (int i = 0; i < sheetCount; i++) {
            sheetNames[i] = reader.readUnicodeChars(reader.readUShort());
        }
        book.setReference(new BookReference(path, sheetNames, index, 0));
        book.setSheetNames(sheetNames);
    }

    public SupBook getSupBook() {
        return book;
    }
}
