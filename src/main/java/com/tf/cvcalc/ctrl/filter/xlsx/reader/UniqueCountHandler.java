/*
 * When its element starts, resets the reader's string index to 0. When uniqueCount is given, it
 * also records that the count was present and stores it in the workbook's shared strings.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class UniqueCountHandler extends XmlElementHandler {

    private UniqueCountHandler(SharedStringsHandler stringsReader) {
        super(stringsReader);
        reader = stringsReader;
    }

    @Override
    public void startElement(String s, Attributes attributes) throws SAXException {
        // The reset happens even when uniqueCount is missing, so the strings that follow are
        // indexed from 0.
        reader.stringIndex = 0;
        String s1 = attributes.getValue("uniqueCount");
        if (s1 != null) {
            reader.hasUniqueCount = true;
            // A non-numeric uniqueCount throws NumberFormatException, and by then hasUniqueCount
            // is already true.
            reader.book.getSharedStrings().setUniqueCount(Integer.parseInt(s1));
        }
    }

    @Override
    public void endElement(String s) throws SAXException {
    }

    UniqueCountHandler(SharedStringsHandler stringsReader, SheetHelper marker) {
        this(stringsReader);
    }

    final SharedStringsHandler reader;
}
