/*
 * Passes every start element to the XmlElementHandler base behaviour unchanged and keeps a typed
 * DrawingMlReader reference in the context field.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 상위 {@link XmlElementHandler}의 동작을 그대로 수행하는 handler.<br><br>
 */
class DefaultElementHandler extends XmlElementHandler {

    final DrawingMlReader context;

    private DefaultElementHandler(DrawingMlReader dr) {
        super(dr);
        context = dr;
    }

    DefaultElementHandler(DrawingMlReader dr, SyntheticMarker marker) {
        this(dr);
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {

        super.startElement(name, attributes);
    }
}
