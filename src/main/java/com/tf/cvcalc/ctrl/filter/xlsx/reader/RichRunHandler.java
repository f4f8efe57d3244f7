package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.base.format.TextFormat;
import com.tf.cvcalc.base.text.FormatRun;

import java.util.Arrays;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reader for &lt;r&gt;, a run of a rich shared string: its font starts as a copy of the workbook's first font,
 * which its run properties change; at the run's end a run is recorded from the text offset where it began, with
 * its font added to the font table when it has run properties, else font 0.
 */
class RichRunHandler extends XmlElementHandler {

    final SharedStringsHandler reader;
    private int start;

    RichRunHandler(SharedStringsHandler reader, SyntheticMarker access) {
        super(reader);
        this.reader = reader;
    }

    @Override
    public void startElement(String localName, Attributes attributes) throws SAXException {
        start = reader.textBuffer.length();
        reader.enabled = false;
        RunFormat font = new RunFormat((TextFormat) reader.book.getFontTable().get(0).clone());
        reader.properties = font;
        reader.target = font;
        reader.currentItem = font;
        reader.settings = font;
        reader.currentFont = font;
        reader.fontFormat = font;
        reader.colorList = font;
    }

    @Override
    public void endElement(String localName) throws SAXException {
        short fontIndex = (short) (reader.enabled ? reader.book.getFontTable().add(reader.properties.getFont()) : 0);
        if (reader.runCount == reader.runs.length) {
            reader.runs = Arrays.copyOf(reader.runs, reader.runCount * 2);
        }
        reader.runs[reader.runCount++] = new FormatRun((short) start, fontIndex);
    }
}
