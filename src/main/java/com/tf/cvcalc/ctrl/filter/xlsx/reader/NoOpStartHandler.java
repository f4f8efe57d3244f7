/*
 * A handler for the extended properties reader that does nothing at element start; the marker
 * constructor only selects an overload and delegates to the private one.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class NoOpStartHandler extends XmlElementHandler {

    final ExtendedPropertiesReader owner;

    NoOpStartHandler(ExtendedPropertiesReader owener, SyntheticMarker marker) {
        this(owener);
    }

    private NoOpStartHandler(final ExtendedPropertiesReader owener) {
        super(owener);
        owner = owener;
    }

    @Override
    public void startElement(String paramString, Attributes paramAttributes) throws SAXException { }
}
