/*
 * Does nothing when its chart element starts, and leaves the close to the endElement inherited
 * from XmlElementHandler.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A handler that does nothing at the start of a tag.
 */
class IgnoredStartHandlerH extends XmlElementHandler {

    // The reader registers it by its own type (the private constructor's accessor).
    IgnoredStartHandlerH(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private IgnoredStartHandlerH(final ChartReader3 reader) {
        super(reader);
    }
    
    @Override
    public void startElement(final String localName, final Attributes atts)
            throws SAXException {
        // Intentionally do nothing.
    }
    
}
