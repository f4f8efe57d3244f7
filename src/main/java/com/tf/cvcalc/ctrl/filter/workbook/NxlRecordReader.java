package com.tf.cvcalc.ctrl.filter.workbook;

import com.tf.common.i18n.Encodings;
import com.tf.cvcalc.ctrl.filter.RecordReader;
import com.tf.cvcalc.ctrl.filter.biff.SxRecordInput;
import com.tf.cvcalc.ctrl.formula.FormulaTokenWriter;
import com.tf.cvcalc.doc.SharedStringEntry;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.doc.filter.FormatConverter;
import com.tf.cvcalc.doc.filter.FormatMapper;
import com.tf.ole.compound.IStream;

import java.io.IOException;

/**
 * The record reader of an NXL workbook stream: BIFF8 records whose row numbers are 32-bit. It reads the records
 * of {@link #stream} as the {@link RecordReader} does, under the names {@link NxlReader} calls: readString(n)
 * reads n characters after their option byte, and readCompressedString(n) n bytes in the file's code page.
 */
public abstract class NxlRecordReader extends RecordReader {

    /** The workbook stream. */
    protected IStream stream;

    /** The encoding of the file's byte strings, from its CODEPAGE record. */
    protected String encoding = Encodings.getDefaultEncoding();

    /** The reader's records as XlsFilter's record classes read them. */
    private final SxRecordInput recordInput = new RecordInput();

    /** Starts reading {@link #stream} from its first record. */
    protected void init() {
        open(stream, 8228);
        encoding = Encodings.getDefaultEncoding();
    }

    /** A row number: 32-bit in NXL. */
    @Override
    public int readRow() {
        return readInt();
    }

    /** The position of the next byte to read in the record, its 4-byte header counted. */
    public int getPosition() {
        return offset;
    }

    /** Moves to a position of the record, its 4-byte header counted. */
    public void seek(int position) {
        offset = position;
    }

    /** The length of the current record's body. */
    public int getRecordSize() {
        return recordLength;
    }

    public byte readByteAt(int position) {
        return recordData[position];
    }

    public int readUShortAt(int position) {
        return peekUShort(position);
    }

    public int readIntAt(int position) {
        return peekInt(position);
    }

    /** A string of count characters after its option byte (8-bit or 16-bit characters). */
    @Override
    public String readString(int count) {
        return readUnicodeChars(count);
    }

    /** A string of count bytes in the file's code page. */
    public String readCompressedString(int count) {
        return decodeString(count, encoding);
    }

    /** A byte string after its 8-bit length. */
    public String readByteLengthString() {
        return readCompressedString(readUByte());
    }

    @Override
    public String readByteString() {
        return readByteLengthString();
    }

    /** A string of the shared string table whose character count and option byte were read. */
    public SharedStringEntry readSharedString(int count, int options) throws IOException {
        return readStringEntry(count, options);
    }

    /** The reader as the record classes of XlsFilter read their records. */
    public SxRecordInput getRecordInput() {
        return recordInput;
    }

    /** Whether the file is of BIFF5. */
    public abstract boolean isEncrypted();

    public abstract FormatConverter getFormatConverter();

    /** The formula converter of names and conditional formats. */
    public abstract FormulaTokenWriter getFormulaEvaluator();

    public abstract Sheet getCurrentSheet();

    public abstract Workbook getWorkbook();

    /** Adds a defined name, which the reader hands to the workbook once the names are read. */
    public abstract void addNamedRange(String name, byte[] formula, int sheetIndex, int flags, boolean global);

    /** This reader under XlsFilter's names and with their meanings. */
    private final class RecordInput implements SxRecordInput {

        public int readUByte() {
            return NxlRecordReader.this.readUByte();
        }

        public int readUShort() {
            return NxlRecordReader.this.readUShort();
        }

        public int readInt() {
            return NxlRecordReader.this.readInt();
        }

        public void skip(int count) {
            NxlRecordReader.this.skip(count);
        }

        public byte[] readBytes(int count) {
            return NxlRecordReader.this.readBytes(count);
        }

        public String readString(int count) {
            return readCompressedString(count);
        }

        public String readByteString() {
            return readByteLengthString();
        }

        public String readUnicodeChars(int count) {
            return NxlRecordReader.this.readUnicodeChars(count);
        }

        public String readUnicodeString() {
            return NxlRecordReader.this.readUnicodeString();
        }

        public boolean isRecordEnd() {
            return NxlRecordReader.this.isRecordEnd();
        }

        public boolean isEarlierVersion() {
            return isEncrypted();
        }

        public FormatMapper getFormatMapper() {
            return getFormatConverter();
        }

        public FormulaTokenWriter getFormulaReader() {
            return getFormulaEvaluator();
        }

        public Sheet getSheet() {
            return getCurrentSheet();
        }

        public Workbook getWorkbook() {
            return NxlRecordReader.this.getWorkbook();
        }

        public void registerOleObject(String name, byte[] formula, int sheetIndex, int flags, boolean global) {
            addNamedRange(name, formula, sheetIndex, flags, global);
        }
    }
}
