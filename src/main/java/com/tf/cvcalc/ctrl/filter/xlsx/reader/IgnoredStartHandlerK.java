/*
 * Performs nothing at the start of its chart element, and the close falls to the endElement that
 * XmlElementHandler provides.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A handler that does nothing at the start of a tag.
 */
class IgnoredStartHandlerK extends XmlElementHandler {

    // The reader registers it by its own type (the private constructor's accessor).
    IgnoredStartHandlerK(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private IgnoredStartHandlerK(final ChartReader3 reader) {
        super(reader);
    }
    
    @Override
    public void startElement(final String localName, final Attributes atts)
            throws SAXException {
        // Intentionally do nothing.
    }
    
}
