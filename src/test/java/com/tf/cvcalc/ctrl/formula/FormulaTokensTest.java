/*
 * Checks that formulas compiled from text by FormulaParser and BIFF8 bytes read by
 * FormulaTokenWriter come out as the same internal bytes. It also checks that the internal form
 * keeps a fixed layout and rejects bad text. Finally, it checks that CellFormulaRecord gives each
 * cell of a shared formula its own shifted tokens. Each test starts from book(), whose extern
 * sheet entries and defined name the 3-D and name cases rely on.
 */
package com.tf.cvcalc.ctrl.formula;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.tf.cvcalc.ctrl.filter.biff.CellFormulaRecord;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.doc.formula.FormulaException;
import com.tf.cvcalc.doc.formula.FormulaParser;

import java.util.HexFormat;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The formula compiler and the BIFF8 token reader give one internal form. */
class FormulaTokensTest {

    /**
     * Parses strings of hex byte pairs separated by single spaces.
     */
    private static final HexFormat HEX = HexFormat.ofDelimiter(" ");

    /** A book with two sheets, their 3-D entries 0 and 1, and the name MyRange. */
    private static Workbook book() throws FormulaException {
        Workbook book = new Workbook();
        book.setSheets(List.of(new Sheet(book, "Sheet1"), new Sheet(book, "Sheet2")));
        // Registers extern entries 0 and 1 in this order, so the BIFF form of Sheet2!A1 finds
        // Sheet2 through entry 1.
        book.getExternSheetIndex(0, 0);
        book.getExternSheetIndex(1, 1);
        book.getDefinedNames().addName("MyRange", parser(book).parse("Sheet1!$A$1:$A$3", false), 0, (short) 0, true);
        return book;
    }

    private static FormulaParser parser(Workbook book) {
        return book.getFormulaManager().getFormulaParser();
    }

    /** The internal tokens of BIFF8 formula bytes, then after '|' their extra data, as a FORMULA record has them. */
    private static byte[] fromBiff(Workbook book, String rgce) {
        // Dropping the marker joins the tokens and their extra data into one array.
        byte[] tokens = HEX.parseHex(rgce.replace(" | ", " "));
        // Two leading bytes hold the length of the token part, as a FORMULA record stores it; only
        // the low byte is set, so the helper handles token parts of at most 255 bytes.
        byte[] formula = new byte[tokens.length + 2];
        // Each byte takes three characters, so the marker's index divided by 3 counts the bytes
        // before it: in the array case the marker sits at 36, giving 12 token bytes.
        formula[0] = (byte) (rgce.contains("|") ? rgce.indexOf('|') / 3 : tokens.length);
        System.arraycopy(tokens, 0, formula, 2, tokens.length);
        return new FormulaTokenWriter(book, false).parseFormula(formula, 0, formula.length);
    }

    @Test
    void textAndBiffTokensGiveTheSameForm() throws Exception {
        Workbook book = book();
        // Each pair holds formula text without its equals sign and the BIFF8 token bytes of the
        // same formula.
        String[][] cases = {
            {"SUM(A1:A3)", "25 00 00 02 00 00 c0 00 c0 19 10 00 00"},
            {"$A$1+A$1+$A1", "44 00 00 00 00 44 00 00 00 40 03 44 00 00 00 80 03"},
            {"1+2*3-4/2^2", "1e 01 00 1e 02 00 1e 03 00 05 03 1e 04 00 1e 02 00 1e 02 00 07 06 04"},
            {"-2^2", "1e 02 00 13 1e 02 00 07"},
            {"MAX(A1,A2,5.5)", "24 00 00 00 c0 24 01 00 00 c0 1f 00 00 00 00 00 00 16 40 42 03 07 00"},
            {"ROUND(A1,0)", "44 00 00 00 c0 1e 00 00 41 1b 00"},
            {"IF(A1>0,\"pos\",\"neg\")", "44 00 00 00 c0 1e 00 00 0d 19 02 0a 00 17 03 00 70 6f 73 19 08 0d 00"
                    + " 17 03 00 6e 65 67 19 08 03 00 42 03 01 00"},
            {"CHOOSE(2,\"a\",\"b\")", "1e 02 00 19 04 02 00 06 00 0e 00 16 00 17 01 00 61 19 08 0b 00 17 01 00 62"
                    + " 19 08 03 00 42 03 64 00"},
            {"Sheet2!A1+1", "5a 01 00 00 00 00 c0 1e 01 00 03"},
            {"SUM(MyRange)", "23 01 00 00 00 19 10 00 00"},
            {"#DIV/0!", "1c 07"},
            {"SUM(OFFSET(A1,0,0,2,1))", "19 01 00 00 24 00 00 00 c0 1e 00 00 1e 00 00 1e 02 00 1e 01 00 22 05 4e 00"
                    + " 19 10 00 00"},
            {"SUM(A1:A3 A2:B2)", "29 13 00 25 00 00 02 00 00 c0 00 c0 25 01 00 01 00 00 c0 01 c0 0f 19 10 00 00"},
            {"SUM({1,2;3,\"x\"})", "60 00 00 00 00 00 00 00 19 10 00 00 | 01 01 00 01 00 00 00 00 00 00 f0 3f"
                    + " 01 00 00 00 00 00 00 00 40 01 00 00 00 00 00 00 08 40 02 01 00 00 78"},
        };
        for (String[] c : cases) {
            // The BIFF side is the expected value, and any difference is reported under the
            // formula text.
            assertArrayEquals(fromBiff(book, c[1]), parser(book).parse("=" + c[0], true), c[0]);
        }
    }

    @Test
    void tokensHoldTheRules() throws Exception {
        // The internal form starts with the token length in two little-endian bytes, 0x13 = 19 for
        // $A$1+B2: two 9-byte references and the 1-byte add. Each reference carries a 4-byte row
        // and a 4-byte column.
        Workbook book = book();
        // absolute $A$1, then B2 with bit 31 set on its row and column
        assertArrayEquals(HEX.parseHex("13 00 44 00 00 00 00 00 00 00 00 44 01 00 00 80 01 00 00 80 03"),
                parser(book).parse("=$A$1+B2", true));
        // * before +
        assertArrayEquals(HEX.parseHex("0b 00 1e 01 00 1e 02 00 1e 03 00 05 03"), parser(book).parse("=1+2*3", true));
        // a function of a variable argument count carries the count
        assertArrayEquals(HEX.parseHex("0d 00 1e 01 00 1e 02 00 1e 03 00 42 03 04 00"),
                parser(book).parse("=SUM(1,2,3)", true));
        // a name's formula is a reference
        assertArrayEquals(HEX.parseHex("13 00 3b 00 00 00 00 00 00 02 00 00 00 00 00 00 00 00 00 00 00"),
                book.getDefinedNames().getName(0).getFormula());
        // Each text breaks one rule: an unclosed call, a missing operand, an unknown function, too
        // few arguments, an unclosed string, an unknown sheet, and two operands with no operator.
        for (String text : List.of("=SUM(1", "=1+", "=FOO(1)", "=ROUND(1)", "=\"open", "=Sheet9!A1", "=1 2")) {
            assertThrows(FormulaException.class, () -> parser(book).parse(text, true), text);
        }
    }

    @Test
    void eachCellOfASharedFormulaGetsItsOwnTokens() throws Exception {
        Workbook book = book();
        Sheet sheet = book.getSheet(0);
        CellFormulaRecord records = new CellFormulaRecord(book, false);
        // Both cells get these same bytes pointing at C1, so only the row and column passed with
        // them tell them apart.
        byte[] firstCell = HEX.parseHex("05 00 01 00 00 02 00");
        // C1 and C3 point at C1, the first cell of SHRFMLA C1:C3 with SUM(A1:A2)+$A$1 as offsets (column -2)
        records.readFormula(sheet, 0, 2, firstCell, 0, firstCell.length);
        byte[] shared = HEX.parseHex("00 00 02 00 02 02 00 03"
                + " 13 00 2d 00 00 01 00 fe c0 fe c0 19 10 00 00 44 00 00 00 00 03");
        records.readSharedFormula(sheet, shared, 0, shared.length, true);
        records.readFormula(sheet, 2, 2, firstCell, 0, firstCell.length);
        assertArrayEquals(parser(book).parse("=SUM(A1:A2)+$A$1", true), sheet.getCell(0, 2).getFormula());
        // C3 lies two rows below C1, so relative A1:A2 shifts to A3:A4 while absolute $A$1 stays.
        assertArrayEquals(parser(book).parse("=SUM(A3:A4)+$A$1", true), sheet.getCell(2, 2).getFormula());
    }
}
