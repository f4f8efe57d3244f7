package com.tf.cvcalc.ctrl.filter.biff;

import com.tf.cvcalc.ctrl.formula.FormulaTokenWriter;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.doc.filter.FormatMapper;

/**
 * A reader of BIFF records that the record classes of this package read their record from: the reads walk the
 * current record's body, little-endian, and the reader gives what the record's contents go to.
 */
public interface SxRecordInput {

    int readUByte();

    int readUShort();

    int readInt();

    void skip(int count);

    byte[] readBytes(int count);

    /** A string of count bytes in the file's code page. */
    String readString(int count);

    /** A byte string after its 8-bit length. */
    String readByteString();

    /** A string of count characters after its option byte (8-bit or 16-bit characters). */
    String readUnicodeChars(int count);

    /** A string after its 8-bit character count and its option byte. */
    String readUnicodeString();

    /** Whether the current record has no bytes left. */
    boolean isRecordEnd();

    /** Whether the file is of BIFF5. */
    boolean isEarlierVersion();

    FormatMapper getFormatMapper();

    /** The formula converter of names and conditional formats. */
    FormulaTokenWriter getFormulaReader();

    /** The sheet being read. */
    Sheet getSheet();

    Workbook getWorkbook();

    /** Adds a defined name, which the reader hands to the workbook once the names are read. */
    void registerOleObject(String name, byte[] formula, int sheetIndex, int flags, boolean global);
}
