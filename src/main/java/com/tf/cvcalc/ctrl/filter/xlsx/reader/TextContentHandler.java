/*
 * Appends each character chunk of its element to the owning cell reader's textBuffer through
 * TextCollector. Start and end do nothing, so chunks accumulate and this handler never clears the
 * buffer.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TextContentHandler extends XmlElementHandler {

    final CellReaderContext owner;

    protected TextContentHandler(final CellReaderContext owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String localName, Attributes attributes) throws SAXException {
    }

    @Override
    public void endElement(String localName) throws SAXException {
    }

    @Override
    public void characters(String text) throws SAXException {
        TextCollector.append(this.owner.textBuffer, text);
    }
}
