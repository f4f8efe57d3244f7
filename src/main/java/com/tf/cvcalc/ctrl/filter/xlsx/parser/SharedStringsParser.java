/*
 * Parses a shared-strings part into a Workbook by mapping the sst, si, t and phoneticPr elements
 * to reader tasks that share this parser's state. Those tasks reach the workbook, the running
 * string index and the text of the current item through the static accessors below.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import java.util.Hashtable;

import com.tf.cvcalc.doc.Workbook;

public class SharedStringsParser extends BaseXmlHandler {
    private Workbook document;
    /**
     * Position of the next shared string; it starts at 0 and is advanced by nextStringIndex.
     */
    private int        stringIndex;
    private String     itemText;

    /**
     * document is assigned only after the base constructor has run registerHandlers, so tasks must
     * fetch it through getDocument while parsing.
     */
    public SharedStringsParser(Workbook document) {
        this.document = document;
    }

    @Override
    protected void registerHandlers(Hashtable hashtable) {
        // sst
        hashtable.put("sst", new SharedStringCountReader(this, null));

        // si
        hashtable.put("si", new SharedStringAddReader(this, null));

        // t
        hashtable.put("t", new FontReader(this, null));

        // phoneticPr
        hashtable.put("phoneticPr", new StyleReader(this, null));
    }

    /**
     * Each static setter returns the value it stores, so a caller can assign and use it in one
     * expression.
     */
    static int setStringIndex(SharedStringsParser parser, int stringIndex) {
        parser.stringIndex = stringIndex;
        return stringIndex;
    }

    static String setItemText(SharedStringsParser parser, String itemText) {
        parser.itemText = itemText;
        return itemText;
    }

    static String getItemText(SharedStringsParser parser) {
        return parser.itemText;
    }

    static Workbook getDocument(SharedStringsParser parser) {
        return parser.document;
    }

    /** Returns the current string index and advances it by one. */
    static int nextStringIndex(SharedStringsParser parser) {
        // Post-increment: with stringIndex at 3 this returns 3 and leaves 4.
        return parser.stringIndex++;
    }
}
