/*
 * Accepts its element for ChartReader3 and drops it, just as NoopXuHandler does. startElement
 * changes no state, and end and text callbacks are left to the base class.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class NoopXuHandlerB extends XmlElementHandler {
    
    final ChartReader3 parentContext;
    
    private NoopXuHandlerB(ChartReader3 parentContext) {
        super(parentContext);
        this.parentContext = parentContext;
    }

    @Override
    public void startElement(String name, Attributes attrs) throws SAXException {
        // nop
    }

    NoopXuHandlerB(ChartReader3 parentContext, SyntheticMarker access) {
        this(parentContext);
    }

}
