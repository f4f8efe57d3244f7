/*
 * Tests the delimited and fixed-width text import, both end to end through Main.run and directly
 * through TextImportFilter on a new Workbook. Each test writes its input into a JUnit temporary
 * directory with write(). It then either compares Main's exit code and printed cells, or calls
 * load() and reads the sheet through value(). load() replaces the book and range fields on every
 * call, so checks on them always refer to the latest load.
 */
package com.tf.cvcalc.ctrl.filter.txt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.tf.cvcalc.Main;
import com.tf.cvcalc.ctrl.filter.FilterException;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.doc.filter.FilterParams;
import com.tf.io.XFile;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TextImportTest {

    @TempDir
    Path dir;

    private XFile write(String name, String content) throws Exception {
        Path p = dir.resolve(name);
        Files.writeString(p, content);
        return new XFile(p.toString());
    }

    /**
     * Returns the exit code, a newline, then standard output followed by standard error, so one
     * comparison checks the code, the cells and any error message together.
     */
    private String run(XFile file) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        int code = Main.run(new String[] {file.getPath()}, new PrintStream(out), new PrintStream(err));
        return code + "\n" + out + err;
    }

    private Workbook book;
    private CellRange range;

    /**
     * Always writes data.txt, replacing the previous input, and fills the active sheet from row 0,
     * column 0; the returned range shows how many columns were filled.
     */
    private Sheet load(FilterSettings settings, String content) throws Exception {
        book = new Workbook();
        range = new TextImportFilter(book, settings, write("data.txt", content)).load(book.getActiveSheet(), 0, 0, true);
        return book.getActiveSheet();
    }

    private static DelimitedFilterSettings comma() {
        DelimitedFilterSettings s = new DelimitedFilterSettings();
        s.setFlag(true);
        s.setTabDelimited(false);
        s.setCommaDelimited(true);
        return s;
    }

    /**
     * Numbers stay Double, an empty cell gives null and anything else its string, so text checks
     * do not depend on the value's class.
     */
    private static Object value(Sheet sheet, int row, int col) {
        Object v = sheet.getCell(row, col).getValue();
        return v instanceof Double ? v : v == null ? null : v.toString();
    }

    @Test
    void mainImportsCsvAndTabText() throws Exception {
        // The sheet takes the name "items" from the file. The quoted "red, sweet" stays one field.
        // The empty middle field of "Pear,,7" prints nothing, so C2 follows A2.
        assertEquals("0\nitems\nA1\tApple\nB1\t3\nC1\t-1.5\nD1\tred, sweet\nA2\tPear\nC2\t7\n",
                run(write("items.csv", "Apple,3,-1.5,\"red, sweet\"\nPear,,7\n")));
        assertEquals("0\nt\nA1\ta\nB1\t2.5\n", run(write("t.txt", "a\t2.5\n")));
    }

    @Test
    void missingOrUnknownFileIsRefused() throws Exception {
        // A missing file and an unknown extension both exit with code 1 and a message; the
        // importer refuses filter params with no file.
        assertEquals("1\ncannot read " + dir.resolve("none.csv") + "\n", run(new XFile(dir.resolve("none.csv").toString())));
        assertEquals("1\nunknown file type: a.doc\n", run(write("a.doc", "x")));
        TextImporter importer = new TextImporter(new Workbook(), ",");
        assertThrows(FilterException.class, () -> importer.setFilterContext(new FilterParams(null, null, null)));
    }

    @Test
    void delimitersAndQualifier() throws Exception {
        DelimitedFilterSettings s = comma();
        s.setCommaDelimited(false);
        s.setSemicolonDelimited(true);
        s.setOtherDelimiter("|");
        // Semicolon and "|" both split fields and CRLF ends lines. A quoted field keeps its
        // semicolon and newline, and a doubled quote inside quotes reads as one quote.
        Sheet sheet = load(s, "a;b|c\r\n\"x;\ny\";\"say \"\"hi\"\"\"\r\n");
        assertEquals("a", value(sheet, 0, 0));
        assertEquals("c", value(sheet, 0, 2));
        assertEquals("x;\ny", value(sheet, 1, 0));
        assertEquals("say \"hi\"", value(sheet, 1, 1));

        // With repeats merged, "a;;b" puts b in column 1; the three fields of the second line make
        // column 2 the last.
        s.setMergeRepeated(true);
        sheet = load(s, "a;;b\nc;d;e");
        assertEquals("b", value(sheet, 0, 1));
        assertEquals(2, range.getLastColumn());
    }

    @Test
    void columnTypesAndStartLine() throws Exception {
        DelimitedFilterSettings s = comma();
        s.setStartLine(2);
        s.setColumnCount(4);
        s.setColumnType(0, 3);
        s.setColumnType(1, 2);
        s.setColumnDateOrder(1, 1);
        s.setColumnType(2, 1);
        s.setColumnType(3, 3);
        Sheet sheet = load(s, "header\nskip,01/02/2020,00123,gone\nskip,31;12;1999,-1,gone");
        // With date order 1, 01/02/2020 reads day first and gives serial 43862, 1 February 2020.
        // 31;12;1999 gives 36525. Type 1 keeps "00123" and "-1" as text.
        assertEquals(43862.0, value(sheet, 0, 0));
        assertEquals("00123", value(sheet, 0, 1));
        assertNull(value(sheet, 0, 2));
        assertEquals(36525.0, value(sheet, 1, 0));
        assertEquals("-1", value(sheet, 1, 1));
        assertNull(value(sheet, 1, 2));

        // The trailing minus of "2-" gives -2, "50%" gives 0.5 and "12a" stays text; the comma
        // also splits "1,234.5" into two fields.
        sheet = load(comma(), "-1,2-,1,234.5,50%,12a");
        assertEquals(-1.0, value(sheet, 0, 0));
        assertEquals(-2.0, value(sheet, 0, 1));
        assertEquals(0.5, value(sheet, 0, 4));
        assertEquals("12a", value(sheet, 0, 5));
        assertEquals(0, book.getXfTable().get(0).getFormatCode());

        sheet = load(comma(), "7,7\n7,50%\n25%");
        // The plain 7 keeps format index 0, while both percent cells share index 1.
        assertEquals(0, sheet.getFormatIndex(1, 0));
        assertEquals(1, sheet.getFormatIndex(1, 1));
        assertEquals(1, sheet.getFormatIndex(2, 0));
    }

    @Test
    void theFileSeparatorsBecomeTheLocaleOnes() throws Exception {
        Locale locale = Locale.getDefault(Locale.Category.FORMAT);
        Locale.setDefault(Locale.Category.FORMAT, Locale.GERMANY);
        try {
            DelimitedFilterSettings s = comma();
            s.setCommaDelimited(false);
            s.setTabDelimited(true);
            // Tab delimiting keeps "1,234.5" as one field. Under German settings, where the comma
            // is the decimal separator, it still reads as 1234.5.
            assertEquals(1234.5, value(load(s, "1,234.5"), 0, 0));
        } finally {
            Locale.setDefault(Locale.Category.FORMAT, locale);
        }
    }

    @Test
    void fixedWidthFields() throws Exception {
        FixedWidthFilterSettings s = new FixedWidthFilterSettings();
        // Breaks at 3 and 6 cut lines into characters 0-2, 3-5 and the rest, and " 12" reads as
        // 12. The short line "ccc" fills only column 0. Column 1, set to type 3, stays empty while
        // column 2 keeps its place.
        s.addBreak(3);
        s.addBreak(6);
        s.setColumnCount(3);
        s.setColumnType(1, 3);
        Sheet sheet = load(s, "aaabbb 12\nccc\nddddddeee");
        assertEquals("aaa", value(sheet, 0, 0));
        assertNull(value(sheet, 0, 1));
        assertEquals(12.0, value(sheet, 0, 2));
        assertEquals("ccc", value(sheet, 1, 0));
        assertEquals("eee", value(sheet, 2, 2));
        assertEquals(2, range.getLastColumn());

        FixedWidthFilterSettings single = new FixedWidthFilterSettings();
        // With no breaks and one column, each whole line becomes one cell.
        single.setColumnCount(1);
        sheet = load(single, "one\ntwo");
        assertEquals("two", value(sheet, 1, 0));
    }
}
