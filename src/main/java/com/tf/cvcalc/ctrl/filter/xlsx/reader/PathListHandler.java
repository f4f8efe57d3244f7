package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.util.LinkedList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads the sheetNames element: the names that its sheetName children collect become the sheet names of
 * the external book.
 */
class PathListHandler extends XmlElementHandler {
    final ExternalLinkReader reader;

    PathListHandler(ExternalLinkReader reader) {
        super(reader);
        this.reader = reader;
    }

    String[] paths;

    @Override
    public void startElement(String name, Attributes attr) throws SAXException {
        ExternalLinkReader.setSheetNames(reader, new LinkedList<String>());
    }

    @Override
    public void endElement(String name) throws SAXException {
        int count = ExternalLinkReader.getSheetNames(reader).size();

        paths = new String[count];

        for (int idx = 0; idx < count; idx++) {
            paths[idx] = (String) ExternalLinkReader.getSheetNames(reader).get(idx);
        }

        ExternalLinkReader.getExternalLink(reader).setSheetNames(paths);

        paths = null;
        ExternalLinkReader.setSheetNames(reader, (LinkedList<String>) null);
    }
}
