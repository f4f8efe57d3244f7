/*
 * A public handler bound to the worksheet reader that ignores both the start and the end of its
 * element. Its protected constructor lets subclasses extend it.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class NoOpElementHandler2 extends XmlElementHandler {

    final WorksheetReader context;

    protected NoOpElementHandler2(WorksheetReader context) {
        super(context);
        this.context = context;
    }

    @Override
    public void startElement(String localName, Attributes atts) throws SAXException {
        // do nothing
    }

    @Override
    public void endElement(String localName) throws SAXException {
        // do nothing
    }
}
