/*
 * Ignores start elements entirely, so a tag registered to it is consumed without any change of
 * state. The DrawingCellContext is only stored.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 아무 것도 하지 않는 {@link XmlElementHandler}<br><br>
 */
class NoOpHandler4 extends XmlElementHandler {

    final DrawingCellContext context;

    private NoOpHandler4(DrawingCellContext iph) {
        super(iph);
        context = iph;
    }

    NoOpHandler4(DrawingCellContext iph, SyntheticMarker marker) {
        this(iph);
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {

    }

}
