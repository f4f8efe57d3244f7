/*
 * Collects the paths of an external link. The element's start installs an empty path list in the
 * ExternalLinkReader. The element's end copies that list into an array, creates an ExternalLink
 * for the sheet's book sized by the path count, and gives the link those paths and the reader's
 * link data.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.util.LinkedList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads the path element.
 *
 */
class PathListHandler extends XmlElementHandler {
    final ExternalLinkReader reader;

    PathListHandler(ExternalLinkReader reader) {
        super(reader);
        this.reader = reader;
    }

    PathListHandler(ExternalLinkReader reader, SyntheticMarker marker) {
        this(reader);
    }

    String[] paths;

    @Override
    public void startElement(String name, Attributes attr) throws SAXException {
        ExternalLinkReader.setPathList(reader, new LinkedList<String>());
    }

    @Override
    public void endElement(String name) throws SAXException {
        int count = ExternalLinkReader.getPathList(reader).size();

        paths = new String[count];

        for (int idx = 0; idx < count; idx++) {
            paths[idx] = (String) ExternalLinkReader.getPathList(reader).get(idx);
        }

        ExternalLinkReader.setExternalLink(reader, new com.tf.cvcalc.doc.ExternalLink(ExternalLinkReader.getSheet(reader).getBook(), count));
        ExternalLinkReader.getExternalLink(reader).setPaths(paths);
        ExternalLinkReader.getExternalLink(reader).setLinkData(ExternalLinkReader.getLinkData(reader));

        // Both the array field and the reader's list are cleared, so the next path list element
        // starts from the new list made at its own start.
        paths = null;
        ExternalLinkReader.setPathList(reader, (LinkedList<String>) null);
    }
}
