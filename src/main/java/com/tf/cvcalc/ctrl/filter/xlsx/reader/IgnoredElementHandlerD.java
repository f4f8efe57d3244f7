/*
 * Consumes a chart context element with no effect at its start or end. The reader goes only to the
 * superclass constructor, since this class keeps no field for it.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A handler that does nothing.
 */
class IgnoredElementHandlerD extends XmlElementHandler {

    private IgnoredElementHandlerD(final ChartContext reader) {
        super(reader);
    }
    
    @Override
    public void startElement(final String localName, final Attributes atts)
            throws SAXException {
        // Intentionally do nothing.
    }
    
    @Override
    public void endElement(final String localName) throws SAXException {
        // Intentionally do nothing.
    }
    

    // The reader registers it by its own type (the private constructor's accessor).
    IgnoredElementHandlerD(XlsxPartReader reader) {
        this((ChartContext) reader);
    }
}
