/*
 * ChartContext registers this for the accent5 element; both callbacks are empty, so that element
 * adds nothing to the chart context's colour list or state.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

// Accent5 handler for theme colors
class ThemeAccent5Handler extends XmlElementHandler {
    final ChartContext owner;

    ThemeAccent5Handler(ChartContext owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
    }

    @Override
    public void endElement(String name) throws SAXException {
    }

}
