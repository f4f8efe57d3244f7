/*
 * Skips the start of its chart element without effect; the endElement inherited from
 * XmlElementHandler still runs on close.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A handler that does nothing at the start of a tag.
 */
class IgnoredStartHandlerM extends XmlElementHandler {

    // The reader registers it by its own type (the private constructor's accessor).
    IgnoredStartHandlerM(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private IgnoredStartHandlerM(final ChartReader3 reader) {
        super(reader);
    }
    
    @Override
    public void startElement(final String localName, final Attributes atts)
            throws SAXException {
        // Intentionally do nothing.
    }
    
}
