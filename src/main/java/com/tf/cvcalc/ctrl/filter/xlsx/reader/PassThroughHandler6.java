/*
 * Handles an element of a DrawingML reader by passing startElement to the base class, which does
 * nothing. The element is therefore consumed with no effect on the reader or its document.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class PassThroughHandler6 extends XmlElementHandler {

    private PassThroughHandler6(DrawingMlReader textBodyReader) {
        super(textBodyReader);
        this.reader = textBodyReader;
    }

    PassThroughHandler6(DrawingMlReader textBodyReader, SyntheticMarker access) {
        this(textBodyReader);
    }

    @Override
    public void startElement(String qualifiedName, Attributes attributes)
            throws SAXException {

        super.startElement(qualifiedName, attributes);
    }



    final DrawingMlReader reader;
}
