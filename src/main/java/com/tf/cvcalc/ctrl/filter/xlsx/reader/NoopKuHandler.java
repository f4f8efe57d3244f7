/*
 * Accepts its element for the extended properties reader and ignores it. startElement reads
 * nothing and changes no state, and end and text callbacks are left to the base class.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class NoopKuHandler extends XmlElementHandler {
    
    final ExtendedPropertiesReader parentContext;
    
    private NoopKuHandler(ExtendedPropertiesReader parentContext) {
        super(parentContext);
        this.parentContext = parentContext;
    }

    @Override
    public void startElement(String name, Attributes attrs) throws SAXException {
        // Ignore
    }

    NoopKuHandler(ExtendedPropertiesReader parentContext, SyntheticMarker access) {
        this(parentContext);
    }

}
