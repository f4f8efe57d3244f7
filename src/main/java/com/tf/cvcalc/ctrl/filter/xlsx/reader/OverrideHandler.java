/*
 * Handles one Override entry of the content types part by registering its PartName with its
 * ContentType in the importer's content-type table.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reader for &lt;Override&gt; within the content types file: gives one part its own content type.
 */
class OverrideHandler extends XmlElementHandler {

    final XlsxImporter reader;

    OverrideHandler(final XlsxImporter contextIn, final SyntheticMarker access) {
        super(contextIn);
        this.reader = contextIn;
    }

    @Override
    public void startElement(final String uriIn, final Attributes attributesIn) throws SAXException {
        String partName = attributesIn.getValue("PartName");
        String contentType = attributesIn.getValue("ContentType");
        // An Override missing either attribute is skipped rather than registered half-filled.
        if (partName != null && contentType != null) {
            XlsxImporter.getContentTypes(reader).addOverride(partName, contentType);
        }
    }
}
