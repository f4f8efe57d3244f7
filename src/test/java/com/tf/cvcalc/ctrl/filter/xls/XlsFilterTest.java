/*
 * Checks XlsFilter's .xls import and its RC4 decryption on workbooks written by Apache POI.
 * sample() builds a two-sheet workbook with values, styles, a merge, a frozen pane, a conditional
 * format, a link and document properties. write() saves it to a temporary directory, and load()
 * reads it through XlsFilter with an optional password. Other tests drive lower layers directly:
 * RecordReader's RK decoding on a hand-built record, setInput() on an arbitrary stream, and
 * Rc4Decryptor on the raw "Workbook" stream made by encrypted(). Failures are told apart by
 * exception type and LoadException code.
 */
package com.tf.cvcalc.ctrl.filter.xls;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tf.cvcalc.Main;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.ctrl.exception.EncryptedDocumentException;
import com.tf.cvcalc.ctrl.filter.FilterException;
import com.tf.cvcalc.ctrl.filter.LoadException;
import com.tf.cvcalc.ctrl.filter.Rc4Decryptor;
import com.tf.cvcalc.ctrl.filter.RecordReader;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.ConditionalRule;
import com.tf.cvcalc.doc.Hyperlink;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.doc.filter.FilterParams;
import com.tf.io.XFile;
import com.tf.ole.compound.IStream;
import org.apache.poi.common.usermodel.HyperlinkType;
import org.apache.poi.hssf.record.FilePassRecord;
import org.apache.poi.hssf.record.crypto.Biff8EncryptionKey;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFConditionalFormattingRule;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFHyperlink;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.crypt.EncryptionMode;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.ComparisonOperator;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.util.CellRangeAddress;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;

/** The .xls import through XlsFilter and its RC4 decryption, on workbooks written by Apache POI. */
class XlsFilterTest {

    @TempDir
    Path dir;

    /**
     * Two sheets with numbers, strings, a date, a bold font, a merged range, a frozen pane, a conditional format
     * (value > 5: a red font), a link, properties.
     */
    private static HSSFWorkbook sample() {
        HSSFWorkbook book = new HSSFWorkbook();
        HSSFSheet data = book.createSheet("Data");
        HSSFFont bold = book.createFont();
        bold.setBold(true);
        HSSFCellStyle boldStyle = book.createCellStyle();
        boldStyle.setFont(bold);
        HSSFCellStyle dateStyle = book.createCellStyle();
        // The custom pattern goes into the workbook's format table, and the import has to map the
        // cell's format code back to it.
        dateStyle.setDataFormat(book.createDataFormat().getFormat("yyyy-mm-dd"));
        data.createRow(0).createCell(0).setCellValue("Name");
        data.getRow(0).getCell(0).setCellStyle(boldStyle);
        data.getRow(0).createCell(1).setCellValue(42.5);
        data.createRow(1).createCell(0).setCellValue(LocalDate.of(2024, 3, 15));
        data.getRow(1).getCell(0).setCellStyle(dateStyle);
        data.createRow(2).createCell(0).setCellValue("merged");
        data.addMergedRegion(new CellRangeAddress(2, 2, 0, 1));
        // Freezes the first row: no columns, one row.
        data.createFreezePane(0, 1);
        // The rule matches values greater than 5, and its font part colors those cells red.
        HSSFConditionalFormattingRule rule = data.getSheetConditionalFormatting()
                .createConditionalFormattingRule(ComparisonOperator.GT, "5");
        rule.createFontFormatting().setFontColorIndex(IndexedColors.RED.getIndex());
        data.getSheetConditionalFormatting().addConditionalFormatting(
                new CellRangeAddress[] {CellRangeAddress.valueOf("A1:A5")}, rule);
        HSSFHyperlink link = book.getCreationHelper().createHyperlink(HyperlinkType.URL);
        link.setAddress("https://example.com/docs");
        data.createRow(3).createCell(0).setCellValue("link");
        data.getRow(3).getCell(0).setHyperlink(link);
        book.createSheet("Other").createRow(1).createCell(1).setCellValue(-7);
        // The property sets are created first so that the summary information exists to take title
        // and author.
        book.createInformationProperties();
        book.getSummaryInformation().setTitle("Quarterly");
        book.getSummaryInformation().setAuthor("Alice");
        return book;
    }

    private Path write(HSSFWorkbook book, String name) throws IOException {
        Path file = dir.resolve(name);
        try (FileOutputStream out = new FileOutputStream(file.toFile())) {
            book.write(out);
        }
        return file;
    }

    private static Workbook load(Path file, String password) throws IOException {
        Workbook workbook = new Workbook();
        FilterParams params = new FilterParams(new XFile(file.toString()), null, null);
        // A null password is passed on as is; for an encrypted file that fails with
        // FilterException.
        params.setPassword(password);
        XlsFilter filter = new XlsFilter(workbook);
        filter.setFilterParams(params);
        filter.load();
        return workbook;
    }

    private static String text(Sheet sheet, int row, int column) {
        // String.valueOf turns a null value into "null" instead of throwing.
        return String.valueOf(sheet.getCell(row, column).getValue());
    }

    @Test
    void mainPrintsTheCellsAndPropertiesOfAnXlsFile() throws Exception {
        Path file = write(sample(), "sample.xls");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertEquals(0, Main.run(new String[] {file.toString()}, new PrintStream(out, true, "UTF-8"), System.err));
        // Main prints each sheet's name and its non-empty cells, the date in its yyyy-mm-dd style,
        // then the properties as title and creator.
        assertEquals(String.join("\n", "Data", "A1\tName", "B1\t42.5", "A2\t2024-03-15", "A3\tmerged", "A4\tlink",
                "Other", "B2\t-7", "title\tQuarterly", "creator\tAlice", ""), out.toString("UTF-8"));
    }

    @Test
    void loadsValuesStylesAndSheetSettings() throws Exception {
        Workbook workbook = load(write(sample(), "sample.xls"), null);
        Sheet data = workbook.getSheet(0);
        assertEquals(2, workbook.getSheetCount());
        assertEquals("Other", workbook.getSheet(1).getName());
        assertEquals(42.5, data.getCell(0, 1).getValue());
        CellFormat nameFormat = data.getCellFormat(0, 0);
        // Boldness is found through the cell format's font index into the font table; B1's font is
        // not bold.
        assertTrue(workbook.getFontTable().get(nameFormat.getFontIndex()).isBold());
        assertFalse(workbook.getFontTable().get(data.getCellFormat(0, 1).getFontIndex()).isBold());
        assertEquals("yyyy-mm-dd", workbook.getNumberFormats().getFormat(data.getCellFormat(1, 0).getFormatCode()));
        CellRange merged = data.getMergedCells().get(0);
        // The merge covers row 2, columns 0 and 1, and the covered B3 is flagged as merged too.
        assertEquals("(2,0)-(2,1)", merged.toString());
        assertTrue(data.getCellFormat(2, 1).isMerged());
        assertTrue(data.isFrozen());
        ConditionalRule rule = data.getConditionalFormats().get(0).getRules().get(0);
        // The rule keeps its first formula in internal form, so it is compared with the parser's
        // output for "=5".
        assertArrayEquals(workbook.getFormulaManager().getFormulaParser().parse("=5", true), rule.getFormula1());
        assertEquals(IndexedColors.RED.getIndex(), rule.getFont().getColorIndex());
        Hyperlink link = data.getHyperlinks().get(0);
        assertEquals(Hyperlink.URL, link.getType());
        assertEquals("https://example.com/docs", link.getAddress());
        // The link covers the single cell A4.
        assertEquals("(3,0)-(3,0)", link.getRange().toString());
        assertEquals(-7.0, workbook.getSheet(1).getCell(1, 1).getValue());
        assertTrue(workbook.getSettings().isA1Reference());
        assertFalse(workbook.isBackup());
    }

    @Test
    void setInputReadsTheWholeStreamAndFailsWithALoadError() throws Exception {
        byte[] bytes = Files.readAllBytes(write(sample(), "sample.xls"));
        Workbook workbook = new Workbook();
        XlsFilter filter = new XlsFilter(workbook);
        // a stream that tells of fewer bytes than it holds, as a network stream does
        filter.setInput(new FilterInputStream(new ByteArrayInputStream(bytes)) {
            @Override
            public int available() {
                // Reports 512 bytes though the whole file follows, so reading only what
                // available() reports would lose most of the workbook.
                return 512;
            }
        });
        filter.load();
        assertEquals("Name", text(workbook.getSheet(0), 0, 0));
        XlsFilter notXls = new XlsFilter(new Workbook());
        notXls.setInput(new ByteArrayInputStream("not a workbook".getBytes()));
        // Bytes that are not a compound file fail with LoadException code 0.
        assertEquals(0, assertThrows(LoadException.class, notXls::load).getCode());
    }

    @Test
    void readsSharedStringsAcrossContinueRecords() throws Exception {
        HSSFWorkbook book = new HSSFWorkbook();
        HSSFSheet sheet = book.createSheet("S");
        for (int i = 0; i < 600; i++) {
            // Six hundred strings alternate Latin and Korean text and end in 30 to 46 x's. The
            // string table is therefore longer than one record and continues across CONTINUE
            // records at varying offsets, partly in 16-bit characters.
            String text = (i % 2 == 0 ? "text " : "한글 ") + i + " " + "x".repeat(30 + i % 17);
            sheet.createRow(i).createCell(0).setCellValue(text);
        }
        Sheet loaded = load(write(book, "strings.xls"), null).getSheet(0);
        for (int i = 0; i < 600; i++) {
            assertEquals((i % 2 == 0 ? "text " : "한글 ") + i + " " + "x".repeat(30 + i % 17), text(loaded, i, 0));
        }
    }

    @Test
    void decodesRkNumbers() throws IOException {
        // 123 << 2 | 2 sets bit 1, an integer, giving 123. 12345 << 2 | 3 also sets bit 0, divide
        // by 100, giving 123.45. 0x3FF80000 with both bits clear is the upper half of the double
        // 1.5. -7 << 2 | 2 keeps its sign, giving -7, and 0x3FF80000 | 1 is 1.5 / 100 = 0.015.
        int[] rks = {123 << 2 | 2, 12345 << 2 | 3, 0x3FF80000, -7 << 2 | 2, 0x3FF80000 | 1};
        byte[] record = new byte[4 + rks.length * 4];
        // The header is type 0 with length 20 in byte 2; byte 3 stays 0 since the length is under
        // 256. Each RK follows in little-endian order.
        record[2] = (byte) (rks.length * 4);
        for (int i = 0; i < rks.length; i++) {
            for (int b = 0; b < 4; b++) {
                record[4 + i * 4 + b] = (byte) (rks[i] >> (8 * b));
            }
        }
        // The initializer opens the stream and reads the first record, so each readRk() call takes
        // the next 4 bytes of that record.
        RecordReader reader = new RecordReader() {
            {
                open(stream(record), 8228);
                readRecord();
            }
        };
        assertEquals(123.0, reader.readRk());
        assertEquals(123.45, reader.readRk());
        assertEquals(1.5, reader.readRk());
        assertEquals(-7.0, reader.readRk());
        assertEquals(0.015, reader.readRk());
    }

    /**
     * The position is the total length minus the bytes left to read, and close() does nothing.
     */
    private static IStream stream(byte[] bytes) {
        ByteArrayInputStream in = new ByteArrayInputStream(bytes);
        return new IStream() {
            @Override
            public int read(byte[] b, int off, int len) {
                return in.read(b, off, len);
            }

            @Override
            public void skip(int n) {
                in.skip(n);
            }

            @Override
            public int getPosition() {
                return bytes.length - in.available();
            }

            @Override
            public int getLength() {
                return bytes.length;
            }

            @Override
            public void close() {
            }
        };
    }

    @Test
    void refusesBiff5AndFilesThatAreNotCompoundFiles() throws IOException {
        Path biff5 = dir.resolve("old.xls");
        try (POIFSFileSystem fs = new POIFSFileSystem(); FileOutputStream out = new FileOutputStream(biff5.toFile())) {
            // A compound file whose only stream is "Book", not "Workbook", holding just a BOF
            // header.
            fs.createDocument(new ByteArrayInputStream(new byte[] {9, 8, 0, 0}), "Book");
            fs.writeFilesystem(out);
        }
        // That file is refused with code 12 and a plain text file with code 0.
        assertEquals(12, assertThrows(LoadException.class, () -> load(biff5, null)).getCode());
        Path text = Files.writeString(dir.resolve("text.xls"), "not a workbook");
        assertEquals(0, assertThrows(LoadException.class, () -> load(text, null)).getCode());
    }

    /** A sample encrypted with the password by standard RC4, with strings long enough for several blocks. */
    private Path encrypted(String password) throws IOException {
        HSSFWorkbook book = sample();
        // Eighty long strings in rows 10 to 89 of the second sheet carry the stream over several
        // 1024-byte blocks.
        for (int i = 0; i < 80; i++) {
            book.getSheetAt(1).createRow(10 + i).createCell(0).setCellValue("row " + i + " " + "y".repeat(40));
        }
        // The FILEPASS goes at index 1, right after the first BOF, and the password set in POI
        // makes write() encrypt with it.
        book.getInternalWorkbook().getWorkbookRecordList().add(1, new FilePassRecord(EncryptionMode.binaryRC4));
        Biff8EncryptionKey.setCurrentUserPassword(password);
        try {
            return write(book, "encrypted.xls");
        } finally {
            // Cleared in finally so that later writes on this thread are not encrypted.
            Biff8EncryptionKey.setCurrentUserPassword(null);
        }
    }

    @Test
    void opensAnRc4FileWithTheRightPasswordOnly() throws IOException {
        Path file = encrypted("s3cret");
        Workbook workbook = load(file, "s3cret");
        assertEquals("Name", text(workbook.getSheet(0), 0, 0));
        // Row 89 is 10 + 79, the last added string, deep in the encrypted stream.
        assertEquals("row 79 " + "y".repeat(40), text(workbook.getSheet(1), 89, 0));
        assertThrows(FilterException.class, () -> load(file, null));
        // No password gives FilterException and a wrong one EncryptedDocumentException.
        assertThrows(EncryptedDocumentException.class, () -> load(file, "wrong"));
    }

    @Test
    void decryptionLeavesRecordHeadersAndRekeysEachBlock() throws IOException {
        byte[] stream;
        try (POIFSFileSystem fs = new POIFSFileSystem(encrypted("s3cret").toFile())) {
            stream = fs.createDocumentInputStream("Workbook").readAllBytes();
        }
        byte[] header = new byte[52];
        // The 52 bytes from offset 26, inside the FILEPASS record after the first BOF, are what
        // verify() checks a password against.
        System.arraycopy(stream, 20 + 6, header, 0, 52);
        Rc4Decryptor decryptor = new Rc4Decryptor();
        assertFalse(decryptor.verify("wrong", header));
        assertTrue(decryptor.verify("s3cret", header));
        // Over 2048 bytes, the decrypted stream covers at least three 1024-byte blocks, so the
        // change of key at each block boundary is exercised.
        byte[] plain = decryptor.decrypt(stream);
        assertTrue(plain.length > 2048);
        // Steps through the decrypted records by their lengths and checks that each 4-byte header
        // matches the encrypted stream at the same offset.
        for (int position = 0; position + 4 <= plain.length; ) {
            byte[] encryptedHeader = java.util.Arrays.copyOfRange(stream, position, position + 4);
            assertArrayEquals(encryptedHeader, java.util.Arrays.copyOfRange(plain, position, position + 4));
            position += 4 + ((plain[position + 2] & 0xFF) | (plain[position + 3] & 0xFF) << 8);
        }
        String text = new String(plain, java.nio.charset.StandardCharsets.ISO_8859_1);
        // The last long string lies past the first blocks, so finding it as plain text shows the
        // later blocks were decrypted.
        assertTrue(text.contains("row 79 " + "y".repeat(40)));
    }
}
