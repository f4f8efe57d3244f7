/*
 * Checks the import of SpreadsheetML workbooks. Each test builds the XML text with workbook and
 * sheet, then does one of two things. Either it runs Main on a file in the temporary directory and
 * compares the printed lines, or it parses the text straight into a new Workbook with load and
 * inspects cells, merged ranges, column infos and the XF table. The cases cover style fallback,
 * merging, ss:Index gaps, ss:ExpandedRowCount overflow, DateTime text and XML outside the
 * spreadsheet namespace.
 */
package com.tf.cvcalc.ctrl.filter.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tf.cvcalc.Main;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.xml.parsers.SAXParserFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.xml.sax.SAXException;

class XmlSpreadsheetImportTest {

    @TempDir
    Path dir;

    /**
     * The default and ss prefixes name the same spreadsheet namespace, so elements go unprefixed
     * while attributes need ss:; the Default style comes first and the given styles follow it.
     */
    private static String workbook(String styles, String worksheets) {
        return "<?xml version=\"1.0\"?>\n<Workbook xmlns=\"urn:schemas-microsoft-com:office:spreadsheet\""
                + " xmlns:x=\"urn:schemas-microsoft-com:office:excel\""
                + " xmlns:ss=\"urn:schemas-microsoft-com:office:spreadsheet\">\n<Styles>"
                + "<Style ss:ID=\"Default\" ss:Name=\"Normal\"><Font ss:FontName=\"Arial\"/></Style>" + styles
                + "</Styles>\n" + worksheets + "</Workbook>\n";
    }

    /**
     * The Table start tag is left open, so table must begin with its attributes or with a bare
     * ">".
     */
    private static String sheet(String name, String table) {
        return "<Worksheet ss:Name=\"" + name + "\"><Table" + table + "</Table></Worksheet>\n";
    }

    /** Loads as Main does: through SpreadsheetXmlHandler2 with a namespace-aware SAX parser. */
    private static Workbook load(String xml) throws Exception {
        Workbook book = new Workbook();
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.newSAXParser().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)),
                new SpreadsheetXmlHandler2(book));
        return book;
    }

    /**
     * Follows the cell's format index into the XF table, then that XF's format code into the
     * number formats, giving the format string the cell is shown with.
     */
    private static String code(Workbook book, Sheet sheet, int row, int column) {
        return book.getNumberFormats().getFormat(
                book.getXfTable().get(sheet.getCell(row, column).getFormatIndex()).getFormatCode());
    }

    @Test
    void mainImportsXmlSpreadsheet() throws Exception {
        // Row 2 merges A2:B2, so its next cell lands in C2; the Column with ss:Index 2 gives the
        // second column, index 1, a width of 75.
        String xml = workbook("<Style ss:ID=\"d\"><NumberFormat ss:Format=\"Short Date\"/></Style>",
                sheet("Data", " ss:ExpandedRowCount=\"2\"><Column ss:Index=\"2\" ss:Width=\"75\"/>"
                        + "<Row><Cell><Data ss:Type=\"String\">Name</Data></Cell>"
                        + "<Cell><Data ss:Type=\"Number\">42.5</Data></Cell>"
                        + "<Cell ss:StyleID=\"d\"><Data ss:Type=\"DateTime\">2024-03-15T00:00:00.000</Data></Cell></Row>"
                        + "<Row><Cell ss:MergeAcross=\"1\"><Data ss:Type=\"String\">Both</Data></Cell>"
                        + "<Cell><Data ss:Type=\"Number\">7</Data></Cell></Row>")
                + sheet("Second", "><Row><Cell><Data ss:Type=\"String\">x</Data></Cell></Row>"));
        Path file = dir.resolve("book.xml");
        Files.writeString(file, xml);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Main exits with 0 and prints each sheet name, then an address, a tab and a value for
        // each filled cell; the Short Date cell prints as a date and the covered B2 prints
        // nothing.
        assertEquals(0, Main.run(new String[] {file.toString()}, new PrintStream(out), System.err));
        assertEquals("Data\nA1\tName\nB1\t42.5\nC1\t2024-03-15\nA2\tBoth\nC2\t7\nSecond\nA1\tx\n", out.toString());

        // Merges and widths are not printed, so the same text is parsed again directly; ranges
        // read as (row,column)-(row,column) counted from zero, and width 75 reads back as 100.
        Sheet data = load(xml).getSheet(0);
        assertEquals("(1,0)-(1,1)", data.getMergedCells().get(0).toString());
        assertEquals(100, data.getColumnInfos().get(1).getWidth());
    }

    @Test
    void cellsTakeTheirOwnStyleElseTheRowsElseTheColumnsElseTheTables() throws Exception {
        // Row 1 has no style, so A1 falls back to the table's 0.00 and B1 to column 2's Percent,
        // read back as 0.00%. In row 2 the row's Short Date beats the column for B2 and reads back
        // as m/d/yyyy, while C2 keeps its own 0.000.
        Workbook book = load(workbook("<Style ss:ID=\"t\"><NumberFormat ss:Format=\"0.00\"/></Style>"
                        + "<Style ss:ID=\"c\"><NumberFormat ss:Format=\"Percent\"/></Style>"
                        + "<Style ss:ID=\"r\"><NumberFormat ss:Format=\"Short Date\"/></Style>"
                        + "<Style ss:ID=\"own\"><NumberFormat ss:Format=\"0.000\"/></Style>",
                sheet("S", " ss:StyleID=\"t\"><Column ss:Index=\"2\" ss:StyleID=\"c\"/>"
                        + "<Row><Cell><Data ss:Type=\"Number\">1</Data></Cell>"
                        + "<Cell><Data ss:Type=\"Number\">2</Data></Cell></Row>"
                        + "<Row ss:StyleID=\"r\"><Cell ss:Index=\"2\"><Data ss:Type=\"Number\">3</Data></Cell>"
                        + "<Cell ss:StyleID=\"own\"><Data ss:Type=\"Number\">4</Data></Cell></Row>")));
        Sheet s = book.getSheet(0);
        assertEquals("0.00", code(book, s, 0, 0));
        assertEquals("0.00%", code(book, s, 0, 1));
        assertEquals("m/d/yyyy", code(book, s, 1, 1));
        assertEquals("0.000", code(book, s, 1, 2));
    }

    @Test
    void mergedRangesAreSkippedAndMarked() throws Exception {
        // The first cell spans A1:B2, so 1 lands in C1 and the first cell of row 2 skips A2:B2 to
        // land in C2; the covered B2 still exists with a merged XF while C1's XF is not merged.
        Workbook book = load(workbook("",
                sheet("S", "><Row><Cell ss:MergeAcross=\"1\" ss:MergeDown=\"1\"><Data ss:Type=\"String\">m</Data></Cell>"
                        + "<Cell><Data ss:Type=\"Number\">1</Data></Cell></Row>"
                        + "<Row><Cell><Data ss:Type=\"Number\">2</Data></Cell></Row>")));
        Sheet s = book.getSheet(0);
        assertEquals("(0,0)-(1,1)", s.getMergedCells().get(0).toString());
        assertEquals(1.0, s.getCell(0, 2).getValue());
        assertEquals(2.0, s.getCell(1, 2).getValue());
        assertTrue(book.getXfTable().get(s.getCell(1, 1).getFormatIndex()).isMerged());
        assertFalse(book.getXfTable().get(s.getCell(0, 2).getFormatIndex()).isMerged());
    }

    @Test
    void indexLeavesGapsInRowsAndCells() throws Exception {
        // Row ss:Index 3 is row 2 counted from zero and Cell ss:Index 4 is column 3; cells after
        // them follow on, putting the Boolean at column 4 and the next row's Error at row 3,
        // column 0.
        String rows = "<Row ss:Index=\"3\"><Cell ss:Index=\"4\"><Data ss:Type=\"Number\">1</Data></Cell>"
                + "<Cell><Data ss:Type=\"Boolean\">1</Data></Cell></Row>"
                + "<Row><Cell><Data ss:Type=\"Error\">#N/A</Data></Cell></Row>";
        Sheet s = load(workbook("", sheet("S", " ss:ExpandedRowCount=\"4\">" + rows))).getSheet(0);
        assertEquals("[2, 3]", s.getRows().keySet().toString());
        assertEquals("[3, 4]", s.getRows().get(2).keySet().toString());
        assertEquals("[0]", s.getRows().get(3).keySet().toString());
        assertEquals(1.0, s.getCell(2, 3).getValue());
        assertEquals(true, s.getCell(2, 4).getValue());
        assertEquals("#N/A", s.getCell(3, 0).getValue());
        // The same rows reach a fourth row, past ss:ExpandedRowCount 2, and the parse fails with a
        // SAXException.
        assertThrows(SAXException.class, () -> load(workbook("", sheet("S", " ss:ExpandedRowCount=\"2\">" + rows))));
    }

    @Test
    void dateTimesMayLeaveOutTheMillisecondsButMustBeDates() throws Exception {
        String cell = "><Row><Cell><Data ss:Type=\"DateTime\">%s</Data></Cell></Row>";
        // The text still parses without milliseconds; 10:30 adds 10.5 / 24 = 0.4375 of a day to
        // the serial for 2024-03-15.
        assertEquals(45366.4375, load(workbook("", sheet("S", String.format(cell, "2024-03-15T10:30:00"))))
                .getSheet(0).getCell(0, 0).getValue());
        // A day-month-year text with dots is not a DateTime and fails the parse.
        assertThrows(SAXException.class, () -> load(workbook("", sheet("S", String.format(cell, "15.03.2024")))));
    }

    @Test
    void otherXmlLeavesTheWorkbookAsItWas() throws Exception {
        // Without the spreadsheet namespace the handler adds nothing, so the new Workbook keeps
        // its one default sheet named Sheet1.
        Workbook book = load("<Workbook><Worksheet Name=\"S\"/></Workbook>");
        assertEquals(1, book.getSheetCount());
        assertEquals("Sheet1", book.getSheet(0).getName());
    }
}
