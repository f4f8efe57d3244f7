/*
 * Ignores the start of its chart element; closing it runs the endElement inherited from
 * XmlElementHandler, as none is overridden here.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A handler that does nothing at the start of a tag.
 */
class IgnoredStartHandlerJ extends XmlElementHandler {

    // The reader registers it by its own type (the private constructor's accessor).
    IgnoredStartHandlerJ(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private IgnoredStartHandlerJ(final ChartReader3 reader) {
        super(reader);
    }
    
    @Override
    public void startElement(final String localName, final Attributes atts)
            throws SAXException {
        // Intentionally do nothing.
    }
    
}
