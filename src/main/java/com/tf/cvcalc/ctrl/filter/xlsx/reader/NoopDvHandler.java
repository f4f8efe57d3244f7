/*
 * Accepts its element for the DrawingML reader and drops it. startElement reads no attributes and
 * changes no state, and end and text callbacks are left to the base class.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class NoopDvHandler extends XmlElementHandler {
    
    final DrawingMlReader parentContext;
    
    private NoopDvHandler(DrawingMlReader parentContext) {
        super(parentContext);
        this.parentContext = parentContext;
    }

    @Override
    public void startElement(String name, Attributes attrs) throws SAXException {
        // Noop
    }

    NoopDvHandler(DrawingMlReader parentContext, SyntheticMarker access) {
        this(parentContext);
    }
    
}
