package com.tf.cvcalc.ctrl.filter;

import com.tf.common.i18n.Encodings;
import com.tf.cvcalc.base.text.FormatRun;
import com.tf.cvcalc.doc.SharedStringEntry;
import com.tf.ole.compound.IStream;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Reads BIFF records one at a time from a stream of a compound file. recordData holds the current record: its
 * 4-byte header (type, length) and then its body, which the read methods walk from offset 4 on, little-endian.
 * A record is read at the stream's position with no read-ahead, so that another reader on the same stream (a
 * chart substream) goes on where this one stopped. When workbookBytes holds the decrypted stream, the headers
 * still come from the stream and the bodies from workbookBytes at the same position.
 */
public class RecordReader {

    /** The record that ends a substream. */
    private static final int EOF = 10;

    /** The record that carries on the one before it. */
    private static final int CONTINUE = 60;

    protected int recordType;

    /** The length of the current record's body. */
    protected int recordLength;

    /** The current record, its header first. */
    protected byte[] recordData;

    /** The position of the next byte to read in recordData. */
    protected int offset;

    protected IStream recordStream;

    /** The decrypted stream, or null when the stream is not encrypted. */
    protected byte[] workbookBytes;

    public RecordReader() {
    }

    /** Reads from a stream whose records are at most bufferSize bytes long, header included. */
    protected void open(IStream stream, int bufferSize) {
        recordStream = stream;
        recordData = new byte[bufferSize];
        recordType = 0;
        recordLength = 0;
        offset = 0;
    }

    /** Reads the next record; at the end of the stream the record is an EOF with no body. */
    protected void readRecord() throws IOException {
        offset = 4;
        if (recordStream.read(recordData, 0, 4) < 4) {
            recordType = EOF;
            recordLength = 0;
            return;
        }
        recordType = peekUShort(0);
        recordLength = peekUShort(2);
        if (workbookBytes != null) {
            System.arraycopy(workbookBytes, recordStream.getPosition(), recordData, 4, recordLength);
            recordStream.skip(recordLength);
        } else {
            int read = 0;
            while (read < recordLength) {
                int n = recordStream.read(recordData, 4 + read, recordLength - read);
                if (n < 0) {
                    throw new IOException("record " + recordType + " ends early");
                }
                read += n;
            }
        }
    }

    /** Whether the current record has bytes left to read. */
    protected boolean hasMoreData() {
        return !isRecordEnd();
    }

    /** Whether the current record has no bytes left. */
    public boolean isRecordEnd() {
        return offset >= recordLength + 4;
    }

    public void skip(int count) {
        offset += count;
    }

    public int readUByte() {
        return recordData[offset++] & 0xFF;
    }

    public int readUShort() {
        int value = peekUShort(offset);
        offset += 2;
        return value;
    }

    public int readInt() {
        int value = peekInt(offset);
        offset += 4;
        return value;
    }

    public long readLong() {
        long low = readInt() & 0xFFFFFFFFL;
        return low | (long) readInt() << 32;
    }

    public double readDouble() {
        return Double.longBitsToDouble(readLong());
    }

    /** A row index of a cell record. */
    public int readRow() {
        return readUShort();
    }

    /** A column index of a cell record. */
    public int readColumn() {
        return readUShort();
    }

    /** An RK number: 30 bits of an integer or of the high part of a double, optionally divided by 100. */
    public double readRk() {
        int rk = readInt();
        double value = (rk & 0x02) != 0 ? rk >> 2 : Double.longBitsToDouble((long) (rk & 0xFFFFFFFC) << 32);
        return (rk & 0x01) != 0 ? value / 100 : value;
    }

    /** A colour stored as red, green, blue and a spare byte, as 0xRRGGBB. */
    public int readRgb() {
        int red = readUByte();
        int green = readUByte();
        int blue = readUByte();
        skip(1);
        return red << 16 | green << 8 | blue;
    }

    /** The unsigned 16-bit value at a position of recordData. */
    public int peekUShort(int position) {
        return (recordData[position] & 0xFF) | (recordData[position + 1] & 0xFF) << 8;
    }

    /** The 32-bit value at a position of recordData. */
    public int peekInt(int position) {
        return peekUShort(position) | peekUShort(position + 2) << 16;
    }

    /** The next count bytes. */
    public byte[] readBytes(int count) {
        byte[] bytes = new byte[count];
        System.arraycopy(recordData, offset, bytes, 0, count);
        offset += count;
        return bytes;
    }

    /** A string of count bytes in an encoding. */
    public String decodeString(int count, String encoding) {
        Charset charset = Charset.isSupported(encoding) ? Charset.forName(encoding) : StandardCharsets.ISO_8859_1;
        String text = new String(recordData, offset, count, charset);
        offset += count;
        return text;
    }

    /** A string of count bytes in the default encoding. */
    public String readString(int count) {
        return decodeString(count, Encodings.getDefaultEncoding());
    }

    /** A byte string after its 8-bit length. */
    public String readByteString() {
        return readString(readUByte());
    }

    /** A string of count characters after its option byte: bit 0 set for 16-bit characters, else 8-bit. */
    public String readUnicodeChars(int count) {
        boolean wide = (readUByte() & 0x01) != 0;
        StringBuilder text = new StringBuilder(count);
        readChars(text, count, wide);
        return text.toString();
    }

    /** A string after its 8-bit character count and its option byte. */
    public String readUnicodeString() {
        return readUnicodeChars(readUByte());
    }

    /**
     * A string of the shared string table whose character count and option byte were read: its format runs
     * (option bit 3) and its phonetic data (bit 2, passed over) follow. The characters, the runs and the
     * phonetic data go on in CONTINUE records; where the characters go on, the new record starts with an
     * option byte of its own. Font indexes above 4 are lowered by one, as the font table has no font 4.
     */
    public SharedStringEntry readStringEntry(int count, int options) throws IOException {
        int runCount = (options & 0x08) != 0 ? readUShort() : 0;
        int extraLength = (options & 0x04) != 0 ? readInt() : 0;
        boolean wide = (options & 0x01) != 0;
        StringBuilder text = new StringBuilder(count);
        while (true) {
            readChars(text, count - text.length(), wide);
            if (text.length() >= count) {
                break;
            }
            readContinue();
            wide = (readUByte() & 0x01) != 0;
        }
        FormatRun[] runs = runCount > 0 ? new FormatRun[runCount] : null;
        for (int i = 0; i < runCount; i++) {
            if (isRecordEnd()) {
                readContinue();
            }
            int start = readUShort();
            int font = readUShort();
            runs[i] = new FormatRun((short) start, (short) (font > 4 ? font - 1 : font));
        }
        while (extraLength > 0) {
            if (isRecordEnd()) {
                readContinue();
            }
            int count2 = Math.min(extraLength, recordLength + 4 - offset);
            skip(count2);
            extraLength -= count2;
        }
        return new SharedStringEntry(text.toString(), runs);
    }

    /** Reads up to count characters, as far as the record goes. */
    private void readChars(StringBuilder text, int count, boolean wide) {
        int end = recordLength + 4;
        for (int i = 0; i < count && offset < end; i++) {
            text.append(wide ? (char) readUShort() : (char) readUByte());
        }
    }

    private void readContinue() throws IOException {
        readRecord();
        if (recordType != CONTINUE) {
            throw new IOException("a string goes on in record " + recordType);
        }
    }
}
