package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This handler can be used to ignore elements.
 * 
 */
class IgnoredElementHandler3 extends XmlElementHandler {
    /**
     * Create a new <code>IgnoredElementHandler3</code>
     */
    IgnoredElementHandler3(ChartReader3 context) {
        super(context);
    }

    @Override
    public void startElement(String qname, Attributes attributes) throws SAXException {
        // ignore all elements
    }
}
