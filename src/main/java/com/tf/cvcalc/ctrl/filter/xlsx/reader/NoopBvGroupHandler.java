/*
 * Accepts its element for the anchor reader and ignores it. startElement reads no attributes and
 * changes no state; end and text callbacks keep the base class behavior.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*package*/class NoopBvGroupHandler extends XmlElementHandler {
    
    final AnchorReadContext parentContext;

    private NoopBvGroupHandler(AnchorReadContext parentContext) {
        super(parentContext);
        this.parentContext = parentContext;
    }

    @Override
    public void startElement(String name, Attributes attrs) throws SAXException {
        // nop
    }

    NoopBvGroupHandler(AnchorReadContext parentContext, SyntheticMarker access) {
        this(parentContext);
    }

    
}
