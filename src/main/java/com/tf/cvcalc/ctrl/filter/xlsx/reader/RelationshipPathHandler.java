package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.net.URI;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.base.format.TextUtil;
import com.tf.cvcalc.doc.ExternalBookLink;

/**
 * Reads the path of an external workbook from its relationship target.
 */
class RelationshipPathHandler extends XmlElementHandler {

    final ExternalLinkReader reader;

    private RelationshipPathHandler(final ExternalLinkReader reader) {
        super(reader);
        this.reader = reader;
    }

    RelationshipPathHandler(final ExternalLinkReader reader, SyntheticMarker marker) {
        this(reader);
    }
    
    @Override
    public void startElement(final String localName, final Attributes atts)
            throws SAXException {
        String linkPath = "";
        int index = -1;
        int linkType = -1;
        String rpath = atts.getValue("r:id");
        if (rpath != null) {
            URI uri = this.reader.relationships.getByID(rpath).getTarget();
            linkPath = new String(uri.toString());
            linkPath = TextUtil.replaceText(
                    linkPath, "%20", " ");
            linkPath = linkPath.replace('\\', '/');
            
            int fileIndex = linkPath.indexOf("file:///");
            if (linkPath.indexOf('/') != -1) {
                if (fileIndex > -1) {
                    // A file URI: drop the first 8 characters and use backslashes.
                    linkPath = linkPath.substring(8).replace('/', '\\');
                    linkType = 1;
                } else if (linkPath.charAt(0) == '/') {
                    linkPath =
                        linkPath.substring(1);
                    linkType = 2;
                } else {
                    linkType = -1;
                }
            }
        }
        String linkPathNormalized = 
            normalizePath(linkPath.replace("\\\\", "@").replace('\\', '\u0003'));
        this.reader.setExternalBook(
                new ExternalBookLink(
                        linkPathNormalized, null, index, linkType));
    }
    
    @Override
    public void endElement(final String localName) throws SAXException {
        // Intentionally do nothing.
    }
    
    private String normalizePath(String linkPath) {
        int fileIndex = linkPath.indexOf("file:///");
        if (fileIndex != -1) {
            // Drop anything before the file URI.
            linkPath = linkPath.substring(fileIndex);
        }
        // Convert to Calc-style path delim.
        linkPath = linkPath.replace('/', '\u0003');
        return linkPath;
    }
}
