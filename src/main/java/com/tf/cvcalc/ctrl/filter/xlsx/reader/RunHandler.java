/*
 * Brackets each run element of a comment: on start it opens a fresh run format, and on end it
 * counts the run and closes the format.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.base.format.CellFormat;

class RunHandler extends XmlElementHandler {

    private RunHandler(ColumnReadContext reader) {
        super(reader);
        this.reader = reader;
    }

    RunHandler(ColumnReadContext reader, SyntheticMarker access) {
        this(reader);
    }

    @Override
    public void startElement(String qualifiedName, Attributes attributes) throws SAXException {

        // Clones workbook format 0, so run properties edit a private copy and not the shared
        // default format.
        reader.runFormat = (com.tf.cvcalc.base.format.TextFormat)reader.document.getBook().getFontTable().get(0).clone();
    }

    @Override
    public void endElement(String qualifiedName) throws SAXException {

        reader.runCount++;

        reader.runFormat = null;
    }

    final ColumnReadContext reader;
}
