/*
 * Its chart element's start has no effect, and the close is left to the endElement
 * XmlElementHandler supplies.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A handler that does nothing at the start of a tag.
 */
class IgnoredStartHandlerP extends XmlElementHandler {

    // The reader registers it by its own type (the private constructor's accessor).
    IgnoredStartHandlerP(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private IgnoredStartHandlerP(final ChartReader3 reader) {
        super(reader);
    }
    
    @Override
    public void startElement(final String localName, final Attributes atts)
            throws SAXException {
        // Intentionally do nothing.
    }
    
}
