/*
 * Accepts its element for the anchor reader and drops it. startElement reads nothing and changes
 * no state, while end and text callbacks are left to the base class.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*package*/class NoopBvHandler extends XmlElementHandler {
    
    final AnchorReadContext parentContext;

    private NoopBvHandler(AnchorReadContext parentContext) {
        super(parentContext);
        this.parentContext = parentContext;
    }

    @Override
    public void startElement(String name, Attributes attrs) throws SAXException {
    }

    NoopBvHandler(AnchorReadContext parentContext, SyntheticMarker access) {
        this(parentContext);
    }
    
}
