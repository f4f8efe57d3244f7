package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.base.text.TextRun;

/**
 * Reads a t element of a comment: appends its text to the comment's text and, inside a run (r), records
 * the run's font from the character where its text starts.
 */
class TextRunReader extends XmlElementHandler {

    final ColumnReadContext reader;

    TextRunReader(ColumnReadContext reader) {
        super(reader);
        this.reader = reader;
    }

    TextRunReader(ColumnReadContext reader, SyntheticMarker marker) {
        this(reader);
    }

    @Override
    public void startElement(String localName, Attributes attributes) throws SAXException {
        // The run's properties (rPr) come before its text, so its font is complete here.
        if (reader.runFormat != null) {
            int fontIndex = reader.document.getBook().getFontTable().add(reader.runFormat);
            reader.runs[reader.runCount] = new TextRun((short) reader.textBuffer.length(), (short) fontIndex);
        }
    }

    @Override
    public void characters(String text) throws SAXException {
        reader.textBuffer.append(text);
    }
}
