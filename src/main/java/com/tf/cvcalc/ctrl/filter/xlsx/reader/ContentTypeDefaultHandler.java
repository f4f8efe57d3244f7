/*
 * Adds one extension-to-content-type default, read from a Default element, to the importer's
 * content types.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.debug.DebugLogger;
import com.tf.common.debug.LogCategory;
import com.tf.common.openxml.exceptions.OpenXmlException;
import com.tf.common.openxml.types.CT_Default;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reader for &lt;Default&gt; within the content types file
 * 
 * @see XmlElementHandler stack based SAX reader
 */
class ContentTypeDefaultHandler extends XmlElementHandler {

    final XlsxImporter reader;

    private ContentTypeDefaultHandler(final XlsxImporter contextIn) {
        super(contextIn);
        this.reader = contextIn;
    }

    @Override
    public void startElement(final String uriIn,
            final Attributes attributesIn) throws SAXException {
        final String extension = attributesIn
                .getValue("Extension");

        final String contentType = attributesIn
                .getValue("ContentType");

        // Both attributes are passed on even when absent. If creating or adding the CT_Default
        // raises an OpenXmlException, the error is only logged, this default is skipped and
        // parsing continues.
        try {
            XlsxImporter.getContentTypes(reader).addDefault(
                    new CT_Default(extension, contentType));
        } catch (OpenXmlException e) {
            DebugLogger.logError(LogCategory.CALC,
                    e.getMessage(), e);
        }

    }

    /**
     * Package-visible constructor that delegates to the private one with contextIn only.
     */
    ContentTypeDefaultHandler(final XlsxImporter contextIn, final SyntheticMarker access) {
        this(contextIn);
    }
}
