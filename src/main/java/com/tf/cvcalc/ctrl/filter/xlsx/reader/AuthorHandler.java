package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads an author element of a comments part: adds its name to the authors that the comments refer to by
 * their authorId.
 */
class AuthorHandler extends XmlElementHandler {

    final ColumnReadContext reader;

    private final StringBuilder name = new StringBuilder();

    AuthorHandler(ColumnReadContext reader) {
        super(reader);
        this.reader = reader;
    }

    @Override
    public void startElement(String localName, Attributes attributes) throws SAXException {
        name.setLength(0);
    }

    @Override
    public void characters(String text) throws SAXException {
        name.append(text);
    }

    @Override
    public void endElement(String localName) throws SAXException {
        reader.authors.add(name.toString());
    }
}
