/*
 * Sets the shared chart context's styleFound flag when the element starts. The element's
 * attributes and content are not read, so any element routed here counts.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Notes that the chart part names a chart style.
 */
class ChartStyleHandler extends XmlElementHandler {

    final ChartReader3 owner;

    ChartStyleHandler(ChartReader3 owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
        owner.context.styleFound = true;
    }
}
