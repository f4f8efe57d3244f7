/*
 * Accepts its element for the chart context and ignores it. Both startElement and endElement are
 * overridden to do nothing, so base class end behavior is also skipped.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class NoopSuHandler extends XmlElementHandler {
    
    final ChartContext parentContext;
    
    private NoopSuHandler(ChartContext parentContext) {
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

    NoopSuHandler(ChartContext parentContext, SyntheticMarker access) {
        this(parentContext);
    }
    
}
