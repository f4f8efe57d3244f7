/*
 * Builds an NXL workbook record by record and checks that NxlReader and Main read it back. Body
 * collects little-endian record bodies. record() appends each one to the shared records buffer
 * behind its 16-bit type and length. writeSample() fills the buffer with the workbook substream
 * and the "Data" sheet substream, and writeFile() stores it as the "Workbook" stream of a POIFS
 * file. writeEncrypted() re-emits that same buffer through POI's RC4 encryptor. records is only
 * ever appended to, so a test may fill it once; JUnit's new instance per test method starts each
 * test with an empty buffer.
 */
package com.tf.cvcalc.ctrl.filter.workbook;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.tf.cvcalc.Main;
import com.tf.cvcalc.base.text.FormatRun;
import com.tf.cvcalc.ctrl.exception.DocumentProtectionException;
import com.tf.cvcalc.ctrl.filter.FilterException;
import com.tf.cvcalc.doc.ClientTextbox;
import com.tf.cvcalc.doc.PageBreak;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.doc.filter.FilterParams;
import com.tf.cvcalc.doc.filter.LoaderUtil;
import com.tf.io.XFile;
import com.tf.ole.compound.IStorage;
import com.tf.ole.compound.OleStorage;
import org.apache.poi.ddf.EscherClientAnchorRecord;
import org.apache.poi.ddf.EscherClientDataRecord;
import org.apache.poi.ddf.EscherContainerRecord;
import org.apache.poi.ddf.EscherDgRecord;
import org.apache.poi.ddf.EscherDggRecord;
import org.apache.poi.ddf.EscherRecord;
import org.apache.poi.ddf.EscherSpRecord;
import org.apache.poi.ddf.EscherSpgrRecord;
import org.apache.poi.ddf.EscherTextboxRecord;
import org.apache.poi.hssf.record.FilePassRecord;
import org.apache.poi.poifs.crypt.ChunkedCipherOutputStream;
import org.apache.poi.poifs.crypt.EncryptionMode;
import org.apache.poi.poifs.crypt.Encryptor;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

/**
 * The NXL import through NxlReader, on an NXL file written here: an OLE2 compound file (Apache POI's POIFS)
 * whose "Workbook" stream holds BIFF8 records with 32-bit row numbers and the NXL differences.
 */
class NxlReaderTest {

    private static final int BOF = 0x809;
    private static final int EOF = 0x0A;

    @TempDir
    Path dir;

    /** A record body, little-endian. */
    private static final class Body {
        /**
         * Bodies hold at most 512 bytes; writing past that makes the ByteBuffer throw
         * BufferOverflowException.
         */
        private final ByteBuffer buffer = ByteBuffer.allocate(512).order(ByteOrder.LITTLE_ENDIAN);

        Body u8(int value) {
            buffer.put((byte) value);
            return this;
        }

        Body u16(int value) {
            buffer.putShort((short) value);
            return this;
        }

        Body i32(int value) {
            buffer.putInt(value);
            return this;
        }

        Body f64(double value) {
            buffer.putDouble(value);
            return this;
        }

        Body bytes(byte[] bytes) {
            buffer.put(bytes);
            return this;
        }

        /** 8-bit characters after their option byte. */
        Body chars(String text) {
            return u8(0).bytes(text.getBytes(StandardCharsets.ISO_8859_1));
        }

        byte[] toArray() {
            // Only the bytes written so far are returned, and their count is the length record()
            // puts in the header.
            return Arrays.copyOf(buffer.array(), buffer.position());
        }
    }

    private final ByteArrayOutputStream records = new ByteArrayOutputStream();

    private void record(int type, Body body) {
        byte[] bytes = body.toArray();
        // The type and length are each 16 bits, so this layout has no room for a body over 65535
        // bytes.
        records.writeBytes(new Body().u16(type).u16(bytes.length).toArray());
        records.writeBytes(bytes);
    }

    private static Body bof(int type) {
        return new Body().u16(0x600).u16(type).u16(0x0DBB).u16(0x07CC).i32(0).i32(0x06);
    }

    /** The start of a cell record: a 32-bit row, a column and XF 0. */
    private static Body cell(int row, int column) {
        return new Body().i32(row).u16(column).u16(0);
    }

    /**
     * One sheet "Data": A1 1.5, B1 "Hello" (LABELSST), A2 "World" (LABEL), B2 7 (RK), C3:C4 the
     * shared formula =B3*10, A70000 42 and B70000 =A70000*2, a text box at C6 whose TXO holds its text inline, and
     * a column page break over rows 0 to 1048575.
     */
    private Path writeSample() throws IOException {
        // The first substream holds the workbook-wide records: the BOUNDSHEET naming "Data", the
        // string table whose entry 0, "Hello", B1 refers to, and the drawing group.
        record(BOF, bof(0x05));
        record(0x31, new Body().u16(200).u16(0).u16(0x7FFF).u16(400).u16(0).u8(0).u8(0).u16(0).u8(5).chars("Arial"));
        record(0xE0, new Body().u16(0).u16(0).u16(1).u8(0).u8(0).u8(0).u8(0).i32(0).i32(0).u16(0x20C0));
        // The BOUNDSHEET's first four bytes, its stream position, are 0 here; writeEncrypted()
        // keeps just those four bytes plain.
        record(0x85, new Body().i32(0).u8(0).u8(0).u8(4).chars("Data"));
        record(0xFC, new Body().i32(1).i32(1).u16(5).chars("Hello"));
        record(0xEB, new Body().bytes(drawingGroup()));
        record(EOF, new Body());

        record(BOF, bof(0x10));
        record(0x200, new Body().i32(0).i32(70000).u16(0).u16(3).u16(0));
        // A1 holds the double 1.5 after the 32-bit row, column and XF of cell().
        record(0x203, cell(0, 0).f64(1.5));
        record(0xFD, cell(0, 1).i32(0));
        // A2 holds its text inline: length 5, the option byte, then "World".
        record(0x204, cell(1, 0).u16(5).chars("World"));
        // 7 << 2 | 2 is 30. Bit 1 marks an integer in the upper 30 bits, and bit 0 is clear, so
        // there is no division by 100; it reads back as 7.
        record(0x27E, cell(1, 1).i32(7 << 2 | 2));
        // C3 and C4 refer to the shared formula of C3 (tExp); SHRFMLA: rows 2-3 (32-bit), column 2, =B*10 (tRefN)
        record(0x06, cell(2, 2).f64(70).u16(0x08).i32(0).u16(5).u8(0x01).u16(2).u16(2));
        // The range covers rows 2 to 3 of column 2. Its 11-byte formula is tRefN (1 + 4 + 2), tInt
        // 10 (1 + 2) and tMul (1). In the column field 0xC0FF the high bits mark relative
        // references, as in the tRef below, and the low byte 0xFF is an offset of -1. So C3 refers
        // to B3 and C4 to B4, the timesFormula(2, 1, 10) and timesFormula(3, 1, 10) the tests
        // expect.
        record(0x4BC, new Body().i32(2).i32(3).u16(2).u16(2).u8(0).u8(2).u16(11)
                .u8(0x2C).i32(0).u16(0xC0FF).u8(0x1E).u16(10).u8(0x05));
        record(0x06, cell(3, 2).f64(0).u16(0x08).i32(0).u16(5).u8(0x01).u16(2).u16(2));
        // Row 69999 is past the 16-bit range, so A70000 comes back only if the reader takes the
        // full 32 bits.
        record(0x203, cell(69999, 0).f64(42));
        // =A70000*2: tRef (32-bit row, relative row and column), tInt 2, tMul
        record(0x06, cell(69999, 1).f64(84).u16(0).i32(0).u16(11).u8(0x24).i32(69999).u16(0xC000)
                .u8(0x1E).u16(2).u8(0x05));
        // One break at column 3 whose rows run from 0 to 1048575 in 32-bit fields; the tests read
        // them back as index 3 and end 1048575.
        record(0x1A, new Body().u16(1).u16(3).i32(0).i32(1048575));
        byte[] drawing = drawing();
        // The drawing is split before its last 8 bytes, the empty client textbox record, with
        // another record between the two drawing pieces. The final piece comes just before the
        // TXO, so the reader has to join drawing data around a foreign record.
        record(0xEC, new Body().bytes(Arrays.copyOf(drawing, drawing.length - 8)));
        record(0x5D, new Body().u16(0x15).u16(0x12).u16(6).u16(1).u16(0x6011).bytes(new byte[12]).u16(0).u16(0));
        record(0xEC, new Body().bytes(Arrays.copyOfRange(drawing, drawing.length - 8, drawing.length)));
        // TXO: options, alignments, 2 runs, the text inline (count, option byte, characters), then the runs
        record(0x1B6, new Body().u16(0x0212).u8(1).u8(1).u16(0).u16(2).u16(0).u16(9).chars("Note text")
                .u16(0).u16(0).u16(5).u16(5));
        record(EOF, new Body());
        return writeFile(records.toByteArray(), "sample.nxl");
    }

    private Path writeFile(byte[] stream, String name) throws IOException {
        Path file = dir.resolve(name);
        // The buffer becomes the only stream, "Workbook", of a new POIFS file system; load() opens
        // it by that name.
        try (POIFSFileSystem fs = new POIFSFileSystem(); OutputStream out = Files.newOutputStream(file)) {
            fs.createDocument(new ByteArrayInputStream(stream), "Workbook");
            fs.writeFilesystem(out);
        }
        return file;
    }

    /**
     * The sample with an RC4 FILEPASS record after its first BOF and its record bodies encrypted, as BIFF8 sets:
     * headers, BOF and FILEPASS bodies and a BOUNDSHEET's stream position stay plain.
     */
    private Path writeEncrypted(String password) throws Exception {
        // Fills records through writeSample(), so no other sample may have been written in the
        // same test.
        writeSample();
        byte[] plain = records.toByteArray();
        FilePassRecord filePass = new FilePassRecord(EncryptionMode.binaryRC4);
        Encryptor encryptor = filePass.getEncryptionInfo().getEncryptor();
        encryptor.confirmPassword(password);
        // The keystream is rekeyed every 1024 bytes, as BIFF8 RC4 does.
        encryptor.setChunkSize(1024);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        ChunkedCipherOutputStream cipher = encryptor.getDataStream(stream, 0);
        for (int position = 0; position < plain.length; ) {
            // Type and length are read little-endian from the plain bytes, and the loop advances
            // by 4 plus the length.
            int type = (plain[position] & 0xFF) | (plain[position + 1] & 0xFF) << 8;
            int length = (plain[position + 2] & 0xFF) | (plain[position + 3] & 0xFF) << 8;
            // Every header stays plain. A BOF keeps its whole body plain and a BOUNDSHEET its
            // first 4 bytes; any other record is encrypted from its first body byte. For example,
            // the "Data" BOUNDSHEET body is 4 + 3 + 5 = 12 bytes, 4 written plain and 8 encrypted.
            int plainLength = type == BOF ? length : type == 0x85 ? 4 : 0;
            cipher.writePlain(plain, position, 4 + plainLength);
            cipher.write(plain, position + 4 + plainLength, length - plainLength);
            // The plain FILEPASS is written once, right after the record at position 0, the first
            // BOF.
            if (position == 0) {
                byte[] filePassRecord = filePass.serialize();
                cipher.writePlain(filePassRecord, 0, filePassRecord.length);
            }
            position += 4 + length;
        }
        // Closing writes out the last partial chunk; without it the stream would end early.
        cipher.close();
        return writeFile(stream.toByteArray(), "encrypted.nxl");
    }

    private static byte[] drawingGroup() {
        EscherDggRecord dgg = new EscherDggRecord();
        dgg.setRecordId(EscherDggRecord.RECORD_ID);
        // The shape id maximum and two saved shapes match the shapes 1024 and 1025 that drawing()
        // creates.
        dgg.setShapeIdMax(1026);
        dgg.setNumShapesSaved(2);
        dgg.setDrawingsSaved(1);
        dgg.setFileIdClusters(new EscherDggRecord.FileIdCluster[] {new EscherDggRecord.FileIdCluster(1, 2)});
        return container(EscherContainerRecord.DGG_CONTAINER, dgg).serialize();
    }

    /** A drawing with one text box anchored at C6:E8; its client textbox record comes last. */
    private static byte[] drawing() {
        EscherDgRecord dg = new EscherDgRecord();
        dg.setRecordId(EscherDgRecord.RECORD_ID);
        dg.setOptions((short) 0x0010);
        dg.setNumShapes(2);
        dg.setLastMSOSPID(1025);
        EscherSpgrRecord frame = new EscherSpgrRecord();
        frame.setRecordId(EscherSpgrRecord.RECORD_ID);
        frame.setOptions((short) 0x0001);
        // The group container holds the group frame and the patriarch shape. The text box
        // container holds its shape, the anchor from column 2, row 5 to column 4, row 7, client
        // data and, last, the client textbox record.
        EscherContainerRecord group = container(EscherContainerRecord.SP_CONTAINER, frame,
                shape(0, 1024, EscherSpRecord.FLAG_GROUP | EscherSpRecord.FLAG_PATRIARCH));
        EscherClientAnchorRecord anchor = new EscherClientAnchorRecord();
        anchor.setRecordId(EscherClientAnchorRecord.RECORD_ID);
        anchor.setCol1((short) 2);
        anchor.setRow1((short) 5);
        anchor.setCol2((short) 4);
        anchor.setRow2((short) 7);
        EscherClientDataRecord data = new EscherClientDataRecord();
        data.setRecordId(EscherClientDataRecord.RECORD_ID);
        EscherTextboxRecord text = new EscherTextboxRecord();
        text.setRecordId(EscherTextboxRecord.RECORD_ID);
        EscherContainerRecord box = container(EscherContainerRecord.SP_CONTAINER,
                shape(202, 1025, EscherSpRecord.FLAG_HAVEANCHOR | EscherSpRecord.FLAG_HASSHAPETYPE), anchor, data,
                text);
        return container(EscherContainerRecord.DG_CONTAINER, dg,
                container(EscherContainerRecord.SPGR_CONTAINER, group, box)).serialize();
    }

    private static EscherSpRecord shape(int type, int id, int flags) {
        EscherSpRecord shape = new EscherSpRecord();
        shape.setRecordId(EscherSpRecord.RECORD_ID);
        // The shape type fills the instance bits above the 4-bit version 2 in the Escher options.
        shape.setOptions((short) (type << 4 | 0x2));
        shape.setShapeId(id);
        shape.setFlags(flags);
        return shape;
    }

    private static EscherContainerRecord container(short id, EscherRecord... children) {
        EscherContainerRecord container = new EscherContainerRecord();
        container.setRecordId(id);
        // Options 0x000F give the version that marks every Escher container.
        container.setOptions((short) 0x000F);
        for (EscherRecord child : children) {
            container.addChildRecord(child);
        }
        return container;
    }

    private static Workbook load(Path file) throws IOException {
        return load(file, null);
    }

    /** Loads the file as Main does, with its data stream and the password in the filter params. */
    private static Workbook load(Path file, String password) throws IOException {
        Workbook workbook = new Workbook();
        XFile xFile = new XFile(file.toString());
        FilterParams params = new FilterParams(xFile, LoaderUtil.openDataStream(xFile), null);
        params.setPassword(password);
        // The OLE root is opened on the same data stream that the params carry, and the reader
        // gets its "Workbook" stream.
        IStorage root = OleStorage.openStorage(params.getDataStream());
        new NxlReader(workbook, root, root.getStream("Workbook"), params).load();
        return workbook;
    }

    /** The internal form of a formula of a reference (row, column, both relative), tInt value and tMul. */
    private static byte[] timesFormula(int row, int column, int value) {
        // The internal form widens the column to 32 bits and marks both row and column relative in
        // bit 31. Its length is 13 (1 + 4 + 4 + 1 + 2 + 1), against 11 in the file; A70000*2 from
        // B70000 is timesFormula(69999, 0, 2).
        return new Body().u16(13).u8(0x24).i32(row | 1 << 31).i32(column | 1 << 31).u8(0x1E).u16(value).u8(0x05)
                .toArray();
    }

    @Test
    void mainPrintsTheCellsAndTheTextBoxOfAnNxlFile() throws Exception {
        Path file = writeSample();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Main prints the sheet name, then each cell by A1 name and value, with C3 and C4 as their
        // cached results. The text box comes last as "@" plus its anchor cell C6.
        assertEquals(0, Main.run(new String[] {file.toString()}, new PrintStream(out, true, "UTF-8"), System.err));
        assertEquals(String.join("\n", "Data", "A1\t1.5", "B1\tHello", "A2\tWorld", "B2\t7", "C3\t70", "C4\t0",
                "A70000\t42", "B70000\t84", "@C6\ttextbox: Note text", ""), out.toString("UTF-8"));
    }

    @Test
    void anEncryptedFileOpensWithItsPasswordOnly() throws Exception {
        Path file = writeEncrypted("s3cret");
        // With the right password both the string table lookup and the 32-bit formula survive
        // decryption.
        Sheet sheet = load(file, "s3cret").getSheet(0);
        assertEquals("Hello", String.valueOf(sheet.getCell(0, 1).getValue()));
        assertArrayEquals(timesFormula(69999, 0, 2), sheet.getCell(69999, 1).getFormula());
        // No password fails with FilterException and a wrong one with DocumentProtectionException.
        assertThrows(FilterException.class, () -> load(file, null));
        assertThrows(DocumentProtectionException.class, () -> load(file, "wrong"));
    }

    @Test
    void rowNumbersAre32BitInCellsFormulasSharedFormulasAndPageBreaks() throws Exception {
        Sheet sheet = load(writeSample()).getSheet(0);
        // Each 32-bit place is checked: a cell formula row, the shared formula expanded per cell
        // (C3 to B3, C4 to B4), and a page break end.
        assertArrayEquals(timesFormula(69999, 0, 2), sheet.getCell(69999, 1).getFormula());
        assertArrayEquals(timesFormula(2, 1, 10), sheet.getCell(2, 2).getFormula());
        assertArrayEquals(timesFormula(3, 1, 10), sheet.getCell(3, 2).getFormula());
        PageBreak columnBreak = sheet.getVerticalPageBreaks().get(0);
        assertEquals(3, columnBreak.getIndex());
        assertEquals(1048575, columnBreak.getEnd());
    }

    @Test
    void theTextOfATextObjectIsInItsRecord() throws Exception {
        // The text and runs come from the TXO body; the client textbox record in the drawing is
        // empty.
        ClientTextbox text = (ClientTextbox) load(writeSample()).getSheet(0).getShapes().get(0).getClientTextbox();
        assertEquals("Note text", text.getText());
        FormatRun[] runs = text.getFormatRuns();
        assertEquals(2, runs.length);
        assertEquals(5, runs[1].getStart());
        assertEquals(4, runs[1].getFontIndex());
    }
}
