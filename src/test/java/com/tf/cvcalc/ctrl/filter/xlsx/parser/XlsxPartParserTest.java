package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.tf.cvcalc.base.format.TextFormat;
import com.tf.cvcalc.doc.PageSetup;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.jupiter.api.Test;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

class XlsxPartParserTest {

    private static final String NS = " xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\"";

    private static void parse(String xml, DefaultHandler handler) throws Exception {
        SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(xml)), handler);
    }

    private static Sheet sheet(String sheetData) throws Exception {
        Sheet sheet = new Workbook().getSheet(0);
        parse("<worksheet" + NS + ">" + sheetData + "</worksheet>", new WorksheetParser(sheet));
        return sheet;
    }

    private static Object value(Sheet sheet, int row, int col) {
        Object v = sheet.getCell(row, col).getValue();
        return v instanceof Double || v instanceof Boolean || v == null ? v : v.toString();
    }

    @Test
    void partsParseIntoWorkbookAndSheet() throws Exception {
        Workbook book = new Workbook();
        parse("<sst" + NS + " count=\"3\" uniqueCount=\"2\"><si><t>Apple</t></si><si><t>Pear</t></si></sst>",
                new SharedStringsParser(book));
        parse("<styleSheet" + NS + "><fonts count=\"2\">"
                + "<font><sz val=\"11\"/><color theme=\"1\"/><name val=\"Calibri\"/><family val=\"2\"/></font>"
                + "<font><b/><i/><u val=\"double\"/><sz val=\"10.5\"/><color rgb=\"FFFF0000\"/><name val=\"Arial\"/></font>"
                + "</fonts><fills count=\"1\"><fill><patternFill patternType=\"none\"/></fill></fills></styleSheet>",
                new StylesParser(book));
        Sheet sheet = book.getSheet(0);
        parse("<worksheet" + NS + "><dimension ref=\"A1:D3\"/>\n"
                + "<sheetViews><sheetView tabSelected=\"1\" workbookViewId=\"0\">"
                + "<selection activeCell=\"B2\" sqref=\"B2\"/></sheetView></sheetViews>\n"
                + "<sheetFormatPr defaultRowHeight=\"15\"/>\n<sheetData>\n"
                + "<row r=\"1\"><c r=\"A1\"><v>42</v></c><c r=\"B1\" t=\"s\"><v>1</v></c>"
                + "<c r=\"C1\" t=\"b\"><v>1</v></c><c r=\"D1\" s=\"1\"><f>A1*2</f><v>84</v></c></row>\n"
                + "<row r=\"3\" ht=\"20.25\" customHeight=\"1\"><c r=\"A3\"><v>-2.5</v></c>"
                + "<c r=\"B3\" t=\"s\"><v>0</v></c></row>\n</sheetData>\n"
                + "<pageMargins left=\"0.75\" right=\"0.5\" top=\"1\" bottom=\"1.25\" header=\"0.25\" footer=\"0.125\"/>"
                + "<pageSetup orientation=\"landscape\"/></worksheet>", new WorksheetParser(sheet));

        assertEquals(42.0, value(sheet, 0, 0));
        assertEquals("Pear", value(sheet, 0, 1));
        assertEquals(true, value(sheet, 0, 2));
        assertEquals(84.0, value(sheet, 0, 3));
        assertEquals(-2.5, value(sheet, 2, 0));
        assertEquals("Apple", value(sheet, 2, 1));
        assertNull(sheet.getRows().get(1));
        assertEquals(300, sheet.getRowHeight(0));
        assertEquals(405, sheet.getRowHeight(2));
        PageSetup page = sheet.getPageSetup();
        assertEquals(List.of(1080.0, 720.0, 1440.0, 1800.0, 360.0, 180.0), List.of(page.getLeftMargin(),
                page.getRightMargin(), page.getTopMargin(), page.getBottomMargin(), page.getHeaderMargin(),
                page.getFooterMargin()));
        List<String> fonts = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            TextFormat f = book.getFontTable().get(i);
            fonts.add(f.getFontName() + " " + f.getFontSize() + " " + f.isBold() + " " + f.isItalic() + " "
                    + f.getUnderline());
        }
        assertEquals(List.of("Calibri 11.0 false false 0", "Arial 10.5 true true 2"), fonts);
    }

    @Test
    void cellTypesAndStyleIndex() throws Exception {
        Sheet sheet = sheet("<sheetData><row r=\"2\"><c r=\"A2\" t=\"e\"><v>#DIV/0!</v></c>"
                + "<c r=\"B2\" t=\"str\" s=\"4\"><f>\"a\"&amp;\"b\"</f><v>ab</v></c><c r=\"C2\" s=\"3\"/>"
                + "<c r=\"D2\" t=\"b\"><v>0</v></c><c r=\"E2\"><v>7</v></c><c r=\"F2\" t=\"n\"><v>1.5</v></c>"
                + "</row></sheetData>");
        assertEquals("#DIV/0!", sheet.getCell(1, 0).getValue());
        assertEquals("ab", value(sheet, 1, 1));
        assertNull(value(sheet, 1, 2));
        assertEquals(false, value(sheet, 1, 3));
        assertEquals(1.5, value(sheet, 1, 5));
        assertEquals(List.of(4, 3, 0), List.of((int) sheet.getFormatIndex(1, 1), (int) sheet.getFormatIndex(1, 2),
                (int) sheet.getFormatIndex(1, 4)));
    }

    @Test
    void rowsAndCellsWithoutReferenceFollowThePreviousOnes() throws Exception {
        Sheet sheet = sheet("<sheetData><row r=\"2\"><c r=\"B2\"><v>1</v></c><c><v>2</v></c></row>"
                + "<row><c><v>3</v></c></row></sheetData>");
        assertEquals(2.0, value(sheet, 1, 2));
        assertEquals(3.0, value(sheet, 2, 0));
    }

    @Test
    void dimensionSetsUsedRowsOnlyForSeveralRows() throws Exception {
        assertEquals(1, sheet("<dimension ref=\"B2:D5\"/>").getUsedRangeStart());
        assertEquals(-1, sheet("<dimension ref=\"C3\"/>").getUsedRangeStart());
    }

    @Test
    void sheetViewWithBooleanWordsDoesNotStopTheParse() throws Exception {
        assertEquals(3.0, value(sheet("<sheetViews><sheetView tabSelected=\"true\"/></sheetViews>"
                + "<sheetData><row r=\"1\"><c r=\"A1\"><v>3</v></c></row></sheetData>"), 0, 0));
    }

    @Test
    void richAndEmptySharedStrings() throws Exception {
        Workbook book = new Workbook();
        parse("<sst" + NS + " uniqueCount=\"3\"><si><r><rPr><b/></rPr><t>ri</t></r><r><t>ch</t></r></si>"
                + "<si><t/></si><si><t>A &amp; B</t></si></sst>", new SharedStringsParser(book));
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            texts.add(book.getSharedStrings().get(i).getText());
        }
        assertEquals(List.of("rich", "", "A & B"), texts);
        parse("<sst" + NS + " count=\"1\"><si><t>x</t></si></sst>", new SharedStringsParser(book));
        assertEquals("x", book.getSharedStrings().get(0).getText());
    }
}
