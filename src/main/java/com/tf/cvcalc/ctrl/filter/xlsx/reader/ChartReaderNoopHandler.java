/*
 * Does nothing at element start for ChartReader3; end and character callbacks are those inherited
 * from XmlElementHandler.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

// Empty handler for ChartReader3
class ChartReaderNoopHandler extends XmlElementHandler {
    final ChartReader3 owner;

    ChartReaderNoopHandler(ChartReader3 owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
    }

}
