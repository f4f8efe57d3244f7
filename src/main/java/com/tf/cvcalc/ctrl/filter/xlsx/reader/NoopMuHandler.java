/*
 * Accepts its element for the column reader and ignores it. Both startElement and endElement are
 * overridden to do nothing, so no base class end behavior runs either.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class NoopMuHandler extends XmlElementHandler {
    
    final ColumnReadContext parentContext;
    
    private NoopMuHandler(ColumnReadContext parentContext) {
        super(parentContext);
        this.parentContext = parentContext;
    }

    @Override
    public void startElement(String name, Attributes attrs) throws SAXException {
        // nop
    }

    @Override
    public void endElement(String name) throws SAXException {
        // nop
    }

    NoopMuHandler(ColumnReadContext parentContext, SyntheticMarker access) {
        this(parentContext);
    }
    
}
