/*
 * Consumes an element of an anchor part without acting on it: startElement is overridden empty and
 * the other callbacks keep the base class no-ops.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ReaderNoOpHandler extends XmlElementHandler {

    private ReaderNoOpHandler(AnchorReadContext reader) {
        super(reader);
        this.reader = reader;
    }

    ReaderNoOpHandler(AnchorReadContext reader, SyntheticMarker access) {
        this(reader);
    }

    @Override
    public void startElement(String qualifiedName, Attributes attributes)
            throws SAXException {
    }

    final AnchorReadContext reader;
}
