package com.tf.cvcalc.ctrl.filter.biff;

import com.tf.cvcalc.doc.ExternalBook;

/**
 * Reads an EXTERNNAME record of an external book. A name of an OLE link names the storage of the linked object
 * by an 8-digit hex id.
 */
public class ExternNameRecord {

    /** The option bit of a name that is an OLE link. */
    private static final int OLE = 0x10;

    private final SxRecordInput reader;
    private final ExternalBook book;
    private String name;

    public ExternNameRecord(SxRecordInput reader, ExternalBook book) {
        this.reader = reader;
        this.book = book;
    }

    public void read() {
        int options = reader.readUShort();
        if ((options & OLE) != 0) {
            name = String.format("%08X", reader.readInt());
        }
    }

    /** The storage id of an OLE link, or null for any other name. */
    public String getName() {
        return name;
    }
}
