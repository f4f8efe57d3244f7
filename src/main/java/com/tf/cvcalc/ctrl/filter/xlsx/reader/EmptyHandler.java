/*
 * A handler bound to a reader context that takes no action at element start or end.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class EmptyHandler extends XmlElementHandler {

    final ReaderContext owner;

    private EmptyHandler(ReaderContext owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String paramString, Attributes paramAttributes) throws SAXException { }

    @Override
    public void endElement(String paramString) throws SAXException { }

    // The reader registers it by its own type (the private constructor's accessor).
    EmptyHandler(XlsxPartReader reader) {
        // The cast throws ClassCastException for any XlsxPartReader that is not a ReaderContext.
        this((ReaderContext) reader);
    }
}
