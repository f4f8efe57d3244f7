/*
 * Accepts its element for ChartReader2 and drops it. startElement reads nothing and changes no
 * state, and end and text callbacks are left to the base class.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class NoopWuHandler extends XmlElementHandler {
    
    final ChartReader2 parentContext;
    
    private NoopWuHandler(ChartReader2 parentContext) {
        super(parentContext);
        this.parentContext = parentContext;
    }

    @Override
    public void startElement(String name, Attributes attrs) throws SAXException {
        // nop
    }

    NoopWuHandler(ChartReader2 parentContext, SyntheticMarker access) {
        this(parentContext);
    }
    
}
