/*
 * Checks two record parsers on literal input: CsvTokenizer splitting a line with quoted commas,
 * doubled quotes and an empty field, and TextParser reading a string with formatting runs from a
 * byte buffer.
 */
package com.tf.cvcalc.ctrl.filter;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tf.cvcalc.base.text.FormatRun;
import com.tf.cvcalc.doc.SharedStringEntry;

import org.junit.jupiter.api.Test;

class RecordParsingTest {

    @Test
    void csvRecordSplitsOutsideQuotes() {
        CsvTokenizer tokens = new CsvTokenizer("a,\"x,y\",\"say \"\"hi\"\"\",,b", ",");
        assertArrayEquals(new Object[] {"a", "x,y", "say \"hi\"", "", "b"}, tokens.getTokens());
        assertEquals(5, tokens.getTokenCount());
    }

    @Test
    void richExtendedStringWithRuns() {
        byte[] buf = {9, 0x0D, 2, 0, 3, 0, 0, 0, 'H', 0, 'i', 0, 0, 0, 5, 0, 1, 0, 2, 0, 7, 7, 7};
        TextParser parser = new TextParser();
        SharedStringEntry entry = parser.parse(buf, 2, 1);
        assertEquals("Hi", entry.getText());
        FormatRun[] runs = entry.getRuns();
        assertEquals(1, runs[1].getStart());
        assertEquals(4, runs[0].getFontIndex());
        // The expected position 23 is the buffer's full length, so the parser consumes every byte,
        // the trailing 7s included.
        assertEquals(23, parser.getPosition());

        assertEquals("ab", new TextParser().parse(new byte[] {0, 'a', 'b'}, 2, 0).getText());
    }
}
