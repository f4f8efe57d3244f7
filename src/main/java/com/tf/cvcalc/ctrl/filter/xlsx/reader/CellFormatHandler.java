/*
 * Reads a run (r) of a rich shared string. While the element is open, the reader's format holds a
 * clone of font 0 from the book's font table, so edits made through it leave the table's entry
 * unchanged. Closing the element records a run from the text offset where it opened: a run with
 * run properties gets its font added to the font table, any other keeps font 0. Then format is
 * set back to null.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.base.format.TextFormat;
import com.tf.cvcalc.base.text.FormatRun;

import java.util.Arrays;

/**
 * Holds a copy of the first font while a run is open, and records the run.
 */
class CellFormatHandler extends XmlElementHandler {

    final SharedStringsHandler reader;

    private CellFormatHandler(final SharedStringsHandler reader) {
        super(reader);
        this.reader = reader;
    }

    CellFormatHandler(final SharedStringsHandler owner, SyntheticMarker access) {
        this(owner);
    }

    @Override
    public void startElement(final String localName, final Attributes atts)
            throws SAXException {
        this.reader.format = 
            (TextFormat) this.reader.workbook.getFontTable().get(
                0).clone();
        this.reader.rich = false;
        this.reader.runIndex = this.reader.text.length();
    }
    
    @Override public void endElement(final String localName)
            throws SAXException {
        short fontIndex = (short) (this.reader.rich ? this.reader.workbook.getFontTable().add(this.reader.format) : 0);
        if (this.reader.runCount == this.reader.runs.length) {
            this.reader.runs = Arrays.copyOf(this.reader.runs, this.reader.runCount * 2);
        }
        this.reader.runs[this.reader.runCount++] = new FormatRun((short) this.reader.runIndex, fontIndex);
        this.reader.format = null;
    }
    
}
